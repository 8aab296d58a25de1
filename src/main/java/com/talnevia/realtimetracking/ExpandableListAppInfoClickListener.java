/*
 * Click handler that launches the AppInfoTabHost screen. The RealTimeExpandbleListView activity it
 * holds is used both as the intent's context and to start the new screen.
 */
package com.talnevia.realtimetracking;

import android.content.Intent;
import android.view.View;

import com.valsadex.talnevia.AppInfoTabHost;

final class ExpandableListAppInfoClickListener implements View.OnClickListener
{
  private RealTimeExpandbleListView listView;
  
  ExpandableListAppInfoClickListener(RealTimeExpandbleListView listView)
  {
    this.listView = listView;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.listView, AppInfoTabHost.class);
    this.listView.startActivity(intent);
  }
}
