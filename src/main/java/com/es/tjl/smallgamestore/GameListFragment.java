package com.es.tjl.smallgamestore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.es.app.R;
import com.es.tjl.openapi.util.HtmlJsApi;
import com.es.tjl.share.model.ShareParams;
import com.es.tjl.smallgamestore.activity.GameListAdapter;
import com.es.tjl.smallgamestore.http.callback.GameCallback;
import com.es.tjl.smallgamestore.http.entities.SGame;
import com.es.tjl.smallgamestore.http.entities.SGameInfo;
import com.es.tjl.smallgamestore.http.request.StoreRequests;

import java.util.ArrayList;

/**
 * The small games tab of the home screen: the server's game list under pull-to-refresh. A tap
 * opens the game's page the way SmallGameActivity does.
 */
public class GameListFragment extends Fragment {

    /**
     * HomeFragment enables it only while its app bar is fully expanded.
     */
    public SwipeRefreshLayout swipeRefresh;
    private ListView gameListView;
    private GameListAdapter gameAdapter;

    /**
     * Never replaced: the callback refills its list, so the adapter keeps seeing this object.
     */
    private final SGame games = new SGame();

    public static GameListFragment newInstance() {
        return new GameListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_game_list, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_game_refresh);
        gameListView = (ListView) view.findViewById(R.id.home_game_listview);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGames();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        games.setGamelist(new ArrayList<SGameInfo>());
        gameAdapter = new GameListAdapter(getActivity(), games);
        gameListView.setAdapter(gameAdapter);
        gameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openGame(position);
            }
        });
        loadGames();
    }

    private void loadGames() {
        StoreRequests.requestGame(getActivity(), new GameListCallback());
    }

    private void openGame(int position) {
        SGameInfo g = games.getGamelist().get(position);
        ShareParams share = new ShareParams();
        share.setTitle(g.getSname());
        share.setContent(g.getSdesp());
        share.setImageUrl(games.getPrefix() + g.getSpic());
        share.setTargetUrl(g.getUrl());
        HtmlJsApi.getInstance(getActivity()).openActionPage(g.getName(), share);
    }

    private class GameListCallback extends GameCallback {

        @Override
        public void onSuccess(SGame gameModel) {
            super.onSuccess(gameModel);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            if (gameModel != null && gameModel.getGamelist() != null) {
                games.setPrefix(gameModel.getPrefix());
                games.getGamelist().clear();
                games.getGamelist().addAll(gameModel.getGamelist());
                gameAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int code, String errorMsg) {
            super.onFailure(code, errorMsg);
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }
}
