/*
 * Static helpers that wrap single Android platform calls: flagging an app bar as a keyboard
 * navigation cluster, starting a track change event builder for a session, and creating a video
 * codec performance point.
 */
package com.google.firebase

import android.media.MediaCodecInfo
import android.media.metrics.TrackChangeEvent
import com.google.android.material.appbar.AppBarLayout

object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(layout: AppBarLayout, enabled: Boolean) {
        // When enabled, focus keys treat the layout as one group to jump into or past.
        layout.isKeyboardNavigationCluster = enabled
    }

    @JvmStatic
    fun m() {}
    @JvmStatic
    fun m(sessionId: Int): TrackChangeEvent.Builder {
        return TrackChangeEvent.Builder(sessionId)
    }

    @JvmStatic
    fun m(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }
}
