/*
 * Lets the account pick a game area (zone) for each game in a dialog. onCreate turns the argument
 * map of good id to game tab into one CreditGameAreaList per game. onActivityCreated merges area
 * choices stored by CreditStoreUtils, matched by game type id, and in single mode requests the
 * zone list for the first game. The zone reply fills the spinner, and picking a zone asks for that
 * zone's roles; only a successful role reply makes the zone the game's default area. confirm saves
 * the games list and reports the chosen area to the AreaSelectListener, while multiMode and
 * selectedIndex decide which game and which layout these steps act on.
 */
package com.es.tjl.creditstore.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dh.logsdk.log.Log;
import com.es.app.R;
import com.es.tjl.creditstore.callback.GameAreaCallback;
import com.es.tjl.creditstore.callback.GameRoleCallback;
import com.es.tjl.creditstore.entities.CreditGameArea;
import com.es.tjl.creditstore.entities.CreditGameAreaList;
import com.es.tjl.creditstore.entities.CreditGameRole;
import com.es.tjl.creditstore.entities.CreditPerGameTab;
import com.es.tjl.creditstore.request.CreditApi;
import com.es.tjl.creditstore.util.CreditStoreUtils;
import com.es.appstore.util.UiUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CreditGameAreaFragment extends DialogFragment {

    public  static final String KEY_GOODS_NAME_MAP = "goods_name_map";
    public static final String KEY_ACCOUNT_ID      = "account_id";
    public static final String KEY_OPEN_MODE = "open_mode";

    public static final int OPEN_MODE_SINGLE = 0;
    public static final int OPEN_MODE_MULTI = 1;
    /**
     * Static, so the value is held at class level rather than per dialog; each onCreate with
     * arguments resets it from the map size, and bindViews, onActivityCreated, cancel and confirm
     * branch on it.
     */
    static int  multiMode = OPEN_MODE_SINGLE ;

    private Spinner        areaSpinner;
    private ListView       multiAreaList;
    private Button         singleBtn;
    private View           twoBtnLayer;
    TextView gameNameView;
    View soloLayer;

    private int accountId = 0;
    private CreditGameArea selectedArea;
    private FragmentActivity activity;
    private GameListAdapter gameAdapter;

    /**
     * One entry per entry of the argument map, in the map's iteration order; selectedIndex indexes
     * into it.
     */
    private ArrayList<CreditGameAreaList> games = new ArrayList<>();
    private AreaSelectListener areaListener;

    com.es.tjl.creditstore.activity.GameAreaAdapter areaAdapter;
    /**
     * Read by every callback and by confirm; nothing shown changes it from 0, so single mode
     * always works on the first game.
     */
    int selectedIndex = 0;

    public static CreditGameAreaFragment newInstance(Bundle args) {
        CreditGameAreaFragment fragment = new CreditGameAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            accountId = args.getInt(KEY_ACCOUNT_ID);
            LinkedHashMap<String, CreditPerGameTab> map = (LinkedHashMap<String, CreditPerGameTab>) args.getSerializable(KEY_GOODS_NAME_MAP);
            // More than one game selects multi mode, and a missing map or a single entry keeps
            // single mode; for example, a map holding two goods gives OPEN_MODE_MULTI.
            multiMode = map != null && map.size() > 1 ? OPEN_MODE_MULTI : OPEN_MODE_SINGLE;
            if (map != null) {
                for (Map.Entry<String, CreditPerGameTab> entry : map.entrySet()) {
                    String goodId = entry.getKey();
                    CreditPerGameTab tab = entry.getValue();
                    CreditGameAreaList list = new CreditGameAreaList();
                    list.setGame(tab);
                    list.setGoodId(goodId);
                    games.add(list);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog window shows its content; the
        // transparent background leaves only the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = inflater.inflate(R.layout.dialog_choose_game_area, container);
        bindViews(view);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new GameAreaDialog(this, getActivity(), getTheme());
    }


    private void bindViews(View view) {
        soloLayer = view.findViewById(R.id.bind_solo_layer);
        gameNameView = (TextView) view.findViewById(R.id.game_name);
        areaSpinner = (Spinner) view.findViewById(R.id.credit_cash_game_area_spinner);

        multiAreaList = (ListView) view.findViewById(R.id.bind_muti_layer);
        singleBtn = (Button) view.findViewById(R.id.single_btn);
        singleBtn.setOnClickListener(new ConfirmClickListener(this));

        twoBtnLayer = view.findViewById(R.id.two_btn_layer);
        ((Button) view.findViewById(R.id.dialog_negativeBtn)).setOnClickListener(new CancelClickListener(this));
        ((Button) view.findViewById(R.id.dialog_positiveBtn)).setOnClickListener(new ResetClickListener(this));
        // Multi mode opens on the game list, single mode on the one-game picker.
        updateLayout(multiMode > OPEN_MODE_SINGLE);
    }

    /**
     * Shows exactly one of two groups: the game list with the single button, or the solo layer
     * with the two-button row.
     */
    void updateLayout(boolean isListMode) {

        multiAreaList.setVisibility(isListMode ? View.VISIBLE : View.GONE);
        singleBtn.setVisibility(isListMode? View.VISIBLE : View.GONE);
        soloLayer.setVisibility(isListMode? View.GONE : View.VISIBLE);
        twoBtnLayer.setVisibility(isListMode? View.GONE : View.VISIBLE);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Each game takes the default area and area list of the stored entry with the same game
        // type id; for example, a stored entry for type 3 fills the game whose tab has type 3, and
        // games with no match are left as built in onCreate.
        ArrayList<CreditGameAreaList> areaList = CreditStoreUtils.loadGameAreaList(activity, accountId);

        if(areaList != null && areaList.size()>0 ) {
            for(CreditGameAreaList list : games ) {
                for (CreditGameAreaList byIdList : areaList) {
                    if (list.getGame().getGameTypeId() == byIdList.getGame().getGameTypeId()) {
                        list.setDefaultGameArea(byIdList.getDefaultGameArea());
                        list.setGameAreaList(byIdList.getGameAreaList());
                    }
                }
            }
        }



        ArrayList<CreditGameArea> list;
        // Single mode shows the first game's name and seeds the spinner with its stored default
        // area; the zone request started by loadAreas later replaces this one-item list.
        if(multiMode == OPEN_MODE_SINGLE) { // single mode
                CreditPerGameTab game = games.get(selectedIndex).getGame();
                gameNameView.setText(game.getGameName());
            list = new ArrayList<>(1);
            list.add(games.get(selectedIndex).getDefaultGameArea());
            loadAreas(games.get(selectedIndex).getGoodId());

        } else {
            // Multi mode starts with an empty spinner, since the game list is shown instead.
            list  = new ArrayList<>(1);
        }

        areaAdapter = new com.es.tjl.creditstore.activity.GameAreaAdapter(activity, R.layout.credistroe_game_area_item_layout, R.id.credistroe_game_area_item_tv, list );
        areaAdapter.setDropDownViewResource(R.layout.creditstore_game_area_item_dropdown_layout);
        areaAdapter.setNotifyOnChange(true);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setSelection(0, true);
        areaSpinner.setOnItemSelectedListener(new SpinnerSelectListener());


        gameAdapter = new GameListAdapter();
        multiAreaList.setAdapter(gameAdapter);
    }
    /**
     * The reply lands in AreaListResultHandler, which writes to games at selectedIndex, so that
     * index must not move while a request is out.
     */
    void loadAreas(String goodId) {
        CreditApi.CreditStoreApi.getZoneListByPropId(activity, goodId, new AreaListResultHandler());
    }

    /**
     * Single mode closes the dialog, while multi mode goes back to the game list instead.
     */
    public void cancel() {
        if(multiMode == OPEN_MODE_SINGLE) {
            dismiss();
        } else {
            updateLayout(true);
        }

    }

    /**
     * Single mode saves every game's areas for the account, passes the first game's type id and
     * default area to the listener, then closes. Multi mode redraws the rows so that changed areas
     * show, and returns to the list.
     */
    public void confirm() {

        if(multiMode == OPEN_MODE_SINGLE) {
            CreditStoreUtils.saveGameAreaList(activity, games, accountId);
            CreditGameAreaList list = games.get(selectedIndex);
            if (areaListener != null) {
                areaListener.onAreaSelected(list.getGame().getGameTypeId(), list.getDefaultGameArea());
            }
            dismiss();
        } else {
            gameAdapter.notifyDataSetChanged();
            updateLayout(true);
        }
    }

    /**
     * Saves like confirm does, but never notifies areaListener.
     */
    public void saveAndClose() {
        CreditStoreUtils.saveGameAreaList(activity, games, accountId);
        dismiss();
    }

    public void setAreaListener(AreaSelectListener listener) {
        areaListener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that confirm cannot report to a host that is no longer attached.
        areaListener = null;
    }

    class AreaListResultHandler extends GameAreaCallback {

        @Override
        public void onAreasLoaded(int gameId, List<CreditGameArea> list) {
            super.onAreasLoaded(gameId, list);
            Log.i("gameId :  " + gameId);
            CreditGameAreaList lists = games.get(selectedIndex);
            lists.setGameAreaList(list);
            areaAdapter.replaceAll(lists.getGameAreaList());
            areaSpinner.setSelection(lists.getDefaultAreaPosition());

        }

        @Override
        public void onAreasFailed(int gameId, String errorMsg) {
            super.onAreasFailed(gameId, errorMsg);
            // The spinner is locked, so the seeded item stays the only choice.
            areaSpinner.setClickable(false);
            UiUtils.showToast(activity, R.string.game_area_get_error);
        }
    }

    class SpinnerSelectListener implements android.widget.AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d("position : " + position);
            CreditGameAreaList lists = games.get(selectedIndex);
            // The position indexes the game's area list, which matches the spinner's items only
            // after onAreasLoaded has put that same list into both.
            CreditGameArea selectedArea = lists.getGameAreaList().get(position);
            int gameId = lists.getGame().getGameTypeId();
            // Roles are requested only when the zone, game and account ids are all positive; for
            // example, a zone with id 0 is ignored and the previous selectedArea is kept.
            if (selectedArea != null && selectedArea.getGameAeraId() > 0 && gameId > 0 && accountId > 0) {
                CreditGameAreaFragment.this.selectedArea = selectedArea;
                CreditApi.CreditStoreApi.getRoleListByZoneId(activity, gameId, accountId + "", selectedArea.getGameAeraId(), new RoleResultHandler());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Log.i("onNothingSelected");
        }
    }

    class RoleResultHandler extends GameRoleCallback {

        @Override
        public void onSuccess(List<CreditGameRole> roleList) {
            super.onSuccess(roleList);
            CreditGameAreaList list = games.get(selectedIndex);
            // Only now does the picked zone become the game's default area, which confirm then
            // saves and reports.
            list.setDefaultGameArea(selectedArea);
            Log.d(roleList.toString());
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            super.onFailure(errorCode, errorMsg);
            Log.i(errorMsg);
            // A failed role lookup clears the choice and moves the spinner back to the first zone.
            selectedArea = null;
            areaSpinner.setSelection(0);
            UiUtils.showToast(activity, R.string.game_role_get_error);
        }
    }

    /**
     * Renders one row per game from the shared games list, so notifyDataSetChanged shows area
     * changes made by the other handlers.
     */
    class GameListAdapter extends BaseAdapter {

        final CreditGameAreaFragment fragment = CreditGameAreaFragment.this;

        private GameListAdapter() {
        }

        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GameAreaViewHolder holder;
            // Recycled rows keep their views in the tag holder, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new GameAreaViewHolder();
                convertView = View.inflate(activity, R.layout.game_area_item, null);
                holder.gameNameTv = (TextView) convertView.findViewById(R.id.game_name);
                holder.gameAreaTv = (TextView) convertView.findViewById(R.id.game_area);
                holder.modifyBtn = (Button) convertView.findViewById(R.id.game_area_modify_btn);
                convertView.setTag(holder);
            } else {
                holder = (GameAreaViewHolder) convertView.getTag();
            }

            CreditGameAreaList list = games.get(position);
            if (list != null) {
                holder.gameNameTv.setText(list.getGame().getGameName());
                // A positive area id shows the area's name; otherwise the row shows the "no area
                // bound" placeholder.
                if (list.getDefaultGameArea().getGameAeraId() > 0)
                    holder.gameAreaTv.setText(list.getDefaultGameArea().getGameAeraName());
                else
                    holder.gameAreaTv.setText(R.string.bind_area_null);
                // A listener is created on every bind, so the button acts on the row's current
                // position and game even after the row is recycled.
                holder.modifyBtn.setOnClickListener(new GameSelectClickListener(this, position, list));
            }
            return convertView;

        }

    }

    private class GameAreaViewHolder {

        TextView gameNameTv;

        TextView gameAreaTv;

        Button modifyBtn;
    }

    /**
     * Receives the game type id and the chosen area when confirm finishes in single mode.
     */
    public interface AreaSelectListener {

        void onAreaSelected(int mGameTypId, CreditGameArea mArea);
    }

}
