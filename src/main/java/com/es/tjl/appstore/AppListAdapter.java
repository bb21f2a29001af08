/*
 * Binds a list of AppInfo2 records to list rows, reusing inflated rows through a ViewHolder kept
 * in each row's tag. Each getView call fills the name, the md5 text, a line built from the file
 * size, an icon and a mark image. The images load through a FinalBitmap created lazily and shared
 * by all rows. The install button, progress bar and progress text go to DownloadButtonHelper
 * together with whether the package is installed. One placeholder bitmap is decoded on demand and
 * shared by every row; release() recycles it, and a later getView decodes it again.
 */
package com.es.tjl.appstore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.appstore.model.AppInfo2;
import com.es.tjl.appstore.ui.DownloadButtonHelper;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.FileBitmapUtils;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class AppListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Held by reference. getCount treats null as empty, but getItem and getView index it directly.
	 */
	private List<AppInfo2> apps;
	/**
	 * Created on the first getView call and then reused for every row.
	 */
	private FinalBitmap bitmapLoader;
	/**
	 * Placeholder shown while an icon downloads; decoded lazily and decoded again after it has
	 * been recycled.
	 */
	private Bitmap loadingBitmap;

	
	public AppListAdapter(Activity activity,List<AppInfo2> apps) {
		this.apps = apps;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return apps == null ? 0 : apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	/**
	 * The id is just the position, so ids follow positions rather than items when the list
	 * changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Recycles the shared placeholder so its pixel memory is freed; the FinalBitmap loader is left
	 * untouched.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Log.d("AppListViewAdapter finalize call -- ");
		if(loadingBitmap != null && !loadingBitmap.isRecycled()){
			loadingBitmap.recycle();
		}
		if (bitmapLoader != null) { 
			// 图片加载器在此不做清理
		}
	}

	/**
	 * Runs the finalize cleanup directly so a caller can free the placeholder without waiting for
	 * garbage collection; any Throwable is printed, not rethrown.
	 */
	public void release() {
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// children looked up once, then cached in the tag for later reuse.
		if(convertView==null){
			 convertView = LayoutInflater.from(activity).inflate(R.layout.home_app_listview_item, parent, false);
			 holder = new ViewHolder();
			 holder.nameView = (TextView)convertView.findViewById(R.id.app_name_tv);
			 holder.summaryView = (TextView)convertView.findViewById(R.id.app_summary_tv); 
			 holder.iconView = (ImageView)convertView.findViewById(R.id.app_icon_img);
			 holder.markView = (ImageView)convertView.findViewById(R.id.app_mark_img);
			 holder.installButton = (Button)convertView.findViewById(R.id.app_install_btn);
			 holder.downCountView = (TextView)convertView.findViewById(R.id.app_down_count_tv);
			 holder.progressBar = (ProgressBar)convertView.findViewById(R.id.app_down_pbar);
			 holder.progressText = (TextView)convertView.findViewById(R.id.app_down_progress_tv);
			 
			 convertView.setTag(holder);
		} else {
			 holder = (ViewHolder)convertView.getTag();
		}
		// Every view is set again for each position because a recycled row still shows the
		// previous item's data.
		AppInfo2 appInfo2 = apps.get(position);
		holder.nameView.setText(appInfo2.getAppName());
		holder.summaryView.setText(appInfo2.getMd5());
		long fileSize = appInfo2.getFileSize();
		// The count label is filled from the file size passed through formatCount into the string
		// resource.
		String downCount = activity.getResources().getString(R.string._app_down_count_str_, DownloadButtonHelper.formatCount(activity,fileSize));
		holder.downCountView.setText(downCount);
		if (bitmapLoader == null) {
			bitmapLoader = FinalBitmap.create(activity);
		}
		// The icon loads only for an image-like address. Otherwise the row's icon is cleared.
		if (AppUtils.isImageUrl(appInfo2.getIconUrl())) {
			// Checks isRecycled because release() may have recycled the placeholder; without
			// decoding again, display would receive a recycled bitmap.
			if (loadingBitmap == null || loadingBitmap.isRecycled()) {
				loadingBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_loading_icon);
			}
			bitmapLoader.display(holder.iconView, appInfo2.getIconUrl(),loadingBitmap);
		} else {
			holder.iconView.setImageDrawable(null);
		}
		// The mark image address is read from the version name. A non-image value clears the mark
		// so a recycled row does not keep an old image.
		if (AppUtils.isImageUrl(appInfo2.getVersionName())) {
			bitmapLoader.display(holder.markView, appInfo2.getVersionName());
		} else {
			holder.markView.setImageDrawable(null);
		}
		// Whether the package is installed is checked again on every bind, so the button reflects
		// the current device state.
		DownloadButtonHelper.updateDownloadButton(activity, holder.installButton, holder.progressBar, holder.progressText, FileBitmapUtils.hasInstalledPackage(activity, appInfo2.getPackageName()), appInfo2);
		
		return convertView;
	} 
	

	/**
	 * Caches one row's child views so findViewById runs only when a row is inflated.
	 */
	private class ViewHolder{
		TextView nameView,summaryView,progressText,downCountView;
		ImageView iconView, markView;
		Button installButton;
		ProgressBar progressBar;
	}

}
