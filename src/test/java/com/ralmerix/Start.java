/*
 * Runs App.start and writes to standard output the title, the labels of the four main buttons, and
 * the visible drawer items, with each visible sub-item indented under its parent.
 */
package com.ralmerix;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.ligatweetsfree.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

/**
 * Starts the app in its host and prints what the main screen shows; asserts nothing.
 * Run with: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MenuActivity menu = App.start();
		System.out.println("Title: " + ((TextView) menu.findViewById(R.id.texto_app)).getText());
		for (int id : new int[] {R.id.botonPosicion, R.id.botonGoleadores, R.id.botonLive, R.id.botonNotificaciones}) {
			System.out.println("Button: " + ((Button) menu.findViewById(id)).getText());
		}
		// The menu is read after setup, so visibility changes made while the activity was created
		// are reflected in the checks below.
		Menu drawer = ((NavigationView) menu.findViewById(R.id.navview)).getMenu();
		for (int i = 0; i < drawer.size(); i++) {
			MenuItem item = drawer.getItem(i);
			// A hidden item is skipped along with its whole submenu, even if some of its sub-items
			// are visible.
			if (!item.isVisible()) {
				continue;
			}
			System.out.println("Drawer: " + item.getTitle());
			if (item.hasSubMenu()) {
				for (int j = 0; j < item.getSubMenu().size(); j++) {
					MenuItem sub = item.getSubMenu().getItem(j);
					if (sub.isVisible()) {
						System.out.println("  - " + sub.getTitle());
					}
				}
			}
		}
	}
}
