package com.ralmerix.ligatweetsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralmerix.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralmerix.ligaTweetsFree.R;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	@Test
	public void startShowsMainScreenWithConfiguredCompetitions() {
		MenuActivity menu = App.start();
		NavigationView nav = menu.findViewById(R.id.navview);
		Menu items = nav.getMenu();
		assertEquals("Ver. 2.4.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.tituloNav)).getText().toString());
		assertTrue(items.findItem(R.id.menu_copa).isVisible());
		assertEquals("Copa", items.findItem(R.id.menu_copa).getTitle().toString());
		assertFalse(items.findItem(R.id.menu_copa2).isVisible());
	}
}
