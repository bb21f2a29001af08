package com.es.tjl.appwidgetprovider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.es.app.R;
import com.es.tjl.service.AppWidgetTjlCodeServer;

/**
 * Home screen widget showing the dynamic code and how far its minute has run.
 * AppWidgetTjlCodeServer refreshes every placed widget each second.
 */
public class TjlAppWidgetProvider extends AppWidgetProvider {

    /**
     * A widget was placed or the system asks for a refresh: the service draws the code and keeps
     * it current. It stops by itself once no widget is left.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        context.startService(new Intent(context, AppWidgetTjlCodeServer.class));
    }

    /**
     * Shows code and the bar at progress of max on one widget.
     */
    public static void updateWidgetView(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
            String code, int max, int progress) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.home_code_widget);
        views.setTextViewText(R.id.widget_code_txtv, code);
        views.setProgressBar(R.id.widget_code_pb, max, progress, false);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
