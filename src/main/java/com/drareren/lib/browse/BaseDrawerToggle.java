/*
 * Drawer toggle for BaseActivity that keeps a reference to the browse screen and replaces the open
 * and closed callbacks with empty ones that do not call the parent's versions.
 */
package com.drareren.lib.browse;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BaseDrawerToggle extends ActionBarDrawerToggle {
	final BaseActivity activity;
	BaseDrawerToggle(BaseActivity activity,
			Activity activityObject,
			DrawerLayout drawerLayout,
			int icIcon,
			int openStr,
			int closeStr){
		super(activityObject,
				drawerLayout,
				icIcon,
				openStr,
				closeStr
				);
			this.activity = activity;
		}

		@Override
		public void onDrawerClosed(View view) {

		}

		@Override
		public void onDrawerOpened(View drawerView) {
		}
}
