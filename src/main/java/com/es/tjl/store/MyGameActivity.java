/*
 * Lists the games whose download task is in the INSTALLED state. onCreate sets up the top bar and
 * no-data view, then filters AppManager's tasks into installedGames. It shows either the list or
 * the no-data view and attaches the adapter. The list is built once and not refreshed while the
 * screen is open. For each row the adapter reuses views through ItemViewHolder and takes the label
 * and icon from PackageManager, using the task's remark as the package name. When that package
 * isn't found it falls back to the task's name and a default icon.
 */
package com.es.tjl.store;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.store.filedown.DownInfo;
import com.es.tjl.store.manager.AppManager;
import com.es.tjl.widget.BaseActivity;

import java.util.ArrayList;

/**
 * 已安装游戏列表
 *
 */
public class MyGameActivity extends BaseActivity {
    private ListView listView;
    private View noDataView;
    private Button reloadButton;
    private GameListAdapter adapter;
    private AppManager gameRepository;
    /**
     * Filled once in onCreate and read by the adapter by position.
     */
    private ArrayList<DownInfo> installedGames = new ArrayList<DownInfo>();

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.store_my_game);
        View topbar = findViewById(R.id.head_actionbar);
        ((Button)topbar.findViewById(R.id.header_back_btn)).setOnClickListener(new MyGameBackListener(this));
        ((TextView)topbar.findViewById(R.id.header_context_tv)).setText(R.string.game_list);
        listView = (ListView) findViewById(R.id.store_my_game_listView);
        noDataView = findViewById(R.id.nodata_view);
        ((TextView)noDataView.findViewById(R.id.nodata_tv)).setText(R.string.nogame);
        reloadButton = (Button)findViewById(R.id.reload_btn);
        reloadButton.setText(R.string.find_game);
        // The no-data view's reload button is relabelled find_game and given MyGameCloseListener.
        reloadButton.setOnClickListener(new MyGameCloseListener(this));

        gameRepository = AppManager.getInstance(this);
        ArrayList<DownInfo> allGames = gameRepository.getTasks();
        if(allGames.size() > 0) {
            for (DownInfo info : allGames) {
                // Tasks in any other download state are left out.
                if (info.getState() == DownInfo.DownState.INSTALLED) {
                    installedGames.add(info);
                }
            }
        }
        // An empty result shows the no-data view instead of the list.
        if(installedGames.size() > 0) {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        adapter = new GameListAdapter();
        listView.setAdapter(adapter);
    }



    class GameListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return installedGames.size();
        }

        @Override
        public Object getItem(int position) {
            return installedGames.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position in installedGames.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            View view = convertView;
            // A new row is inflated only when no recycled view is offered; its looked-up children
            // are cached in the tag so recycled rows skip the findViewById calls.
            if (view == null) {
                view =  View.inflate(MyGameActivity.this, R.layout.store_list_item, null);
                holder = new ItemViewHolder();
                holder.itemView = view.findViewById(R.id.item_app_content);
                holder.appIcon = (ImageView) view.findViewById(R.id.item_app_icon);
                holder.markIcon = (ImageView) view.findViewById(R.id.item_app_mark);
                holder.markText = (TextView) view.findViewById(R.id.item_mark_tv);
                holder.appName = (TextView) view.findViewById(R.id.item_app_name);
                holder.categoryLayout = (LinearLayout) view.findViewById(R.id.item_category);
                holder.introText = (TextView) view.findViewById(R.id.item_app_introduction);
                holder.downloadButton = (Button) view.findViewById(R.id.item_app_download);
                holder.progressLayout = (RelativeLayout) view.findViewById(R.id.item_app_downProgress);
                holder.sizeText = (TextView) view.findViewById(R.id.item_size);
                holder.speedText = (TextView) view.findViewById(R.id.net_speed);
                holder.progressBar = (ProgressBar) view.findViewById(R.id.item_app_progressBar);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            final DownInfo info = installedGames.get(position);

            // Every row is labelled open, since only installed games are listed.
            holder.downloadButton.setText(R.string.open);
            if(info != null) {
                // The task's remark is treated as the package name for the PackageManager lookup.
                String packageName = info.getRemark();
                PackageManager pm = getPackageManager();
                try {
                    PackageInfo packInfo = pm.getPackageInfo(packageName,0);
                    holder.appName.setText(packInfo.applicationInfo.loadLabel(pm).toString().trim());
                    holder.appIcon.setImageDrawable(packInfo.applicationInfo.loadIcon(pm));

                } catch (PackageManager.NameNotFoundException e) {
                    // Reached when the package is no longer installed; the drawable is cleared so
                    // a recycled row doesn't keep another game's icon.
                    Log.e(e.getLocalizedMessage());
                    holder.appName.setText(info.getName());
                    holder.appIcon.setImageDrawable(null);
                    holder.appIcon.setBackgroundResource(R.drawable.icon_default);
                }
                // getTag() holds the app's comma-separated categories.
                holder.showCategories(MyGameActivity.this, info.getTag());
                holder.introText.setText(info.getIntro());

                // Listeners are replaced on each bind so they always carry this row's task.
                holder.downloadButton.setOnClickListener(new MyGameShareListener(MyGameActivity.this, info));

                holder.itemView.setOnClickListener(new MyGameDetailListener(MyGameActivity.this, info));
            }


            return view;
        }
    }


    /**
     * Caches one row's child views; getView fills them on each bind.
     */
    private final class ItemViewHolder {
        public ImageView appIcon,markIcon;
        public TextView appName, markText;
        public LinearLayout categoryLayout;
        public TextView introText;
        public ProgressBar progressBar;
        public Button downloadButton;
        public TextView speedText, sizeText;
        public RelativeLayout progressLayout;
        public View itemView;


        /**
         * 显示分类信息
         *
         * @param categories 要显示的分类信息
         */
        public void showCategories(Context context, String categories) {
            // A null or empty string leaves the layout empty.
            categoryLayout.removeAllViews();
            if (!TextUtils.isEmpty(categories)) {
                // Only outer whitespace is trimmed: "RPG, Casual" gives "RPG" and " Casual". A
                // trailing comma adds nothing because split drops trailing empty strings, but
                // ",RPG" yields an empty first tag.
                String[] list = categories.trim().split(",");
                if(context !=null && list != null && list.length > 0) {
                    categoryLayout.removeAllViews();
                    for (String c : list) {
                        TextView text = new TextView(context);
                        text.setBackgroundResource(R.drawable.store_category);
                        text.setText(c);
                        text.setTextSize(12f);
                        text.setTextColor(context.getResources().getColor(R.color.redff3b36));
                        text.setGravity(Gravity.CENTER);
                        // The padding and the right margin below are 10 pixels, not dp.
                        text.setPadding(10, 0, 10, 0);
                        categoryLayout.addView(text);
                        // The text view is added first because it has no layout params until
                        // addView supplies them; they are copied here to add a right margin
                        // between tags.
                        LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(text.getLayoutParams());
                        tparams.setMargins(0, 0, 10, 0);
                        text.setLayoutParams(tparams);
                    }
                }
            }
        }


    }
}
