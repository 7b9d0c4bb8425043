/*
 * Base fragment that splits setup across lifecycle callbacks: onCreate saves the host activity as
 * context, onCreateView registers with EventBus, inflates and binds the layout, starts the refresh
 * spinner and calls initData, and onActivityCreated then runs initViews, initListeners and
 * loadData. Network callbacks stop the spinner and forward to handleSuccess or handleFail,
 * EventBus messages go to handleEvent, and exceptions from those handlers are logged rather than
 * thrown. A pull-to-refresh resets pageNumber to 1 before onRefreshData.
 */
package com.lorvavik.faku.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.lorvavik.faku.R;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


public abstract class BaseFragment extends Fragment implements RequestCallback {

    /**
     * The host activity saved in onCreate; it inflates the root view, so it must be set before
     * onCreateView.
     */
    protected Context context;
    protected int pageNumber;
    protected final static AppUtils utils = AppUtils.getInstance();
    protected SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            // Paging restarts at 1 before the subclass reloads, as in BaseActivity.
            setPageNumber(1);
            onRefreshData();
        }
    };


    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void loadData();

    protected abstract SwipeRefreshLayout findRefreshLayout();

    /**
     * Runs after onCreateView, so views bound there are ready when initViews, initListeners and
     * loadData execute.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        initListeners();
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
    }

    protected void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        // The isRegistered check stops a second onCreateView, such as when the view is rebuilt
        // from the back stack, from registering again, because unregistering happens only in
        // onDestroy.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootView = utils.inflateView(context, getLayoutId());
        // Binds against rootView before findRefreshLayout, so that method can return a bound
        // field.
        ButterKnife.bind(this, rootView);
        refreshLayout = findRefreshLayout();
        utils.startRefreshing(refreshLayout);

        // initData receives the saved state here, before views are set up in onActivityCreated.
        initData(savedInstanceState);
        return rootView;
    }

    protected abstract void onRefreshData();

    protected abstract boolean useEventBus();

    @Override
    public void onDestroy() {
        super.onDestroy();

        releaseResources();
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while only
        // the view is torn down.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFail(Object errorBean, String failSign) {

        Logger.e("failSign = " + failSign + " errorBean = " + errorBean);
        utils.stopRefreshing(refreshLayout);
        // Errors from handleFail are logged and swallowed so a failing handler does not escape the
        // callback.
        try {
            handleFail(errorBean, failSign);
        } catch (Exception e) {
            Logger.e("failSign = " + failSign + " e = " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Wired on every start; a null layout from findRefreshLayout leaves pull-to-refresh off.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(utils.getColor(R.color.red_theme), utils.getColor(R.color.pink));
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSuccess(Object successBean, String successSign) {

        Logger.d("successSign = " + successSign + " successBean = " + successBean);
        utils.stopRefreshing(refreshLayout);

        try {
            // Errors from handleSuccess are logged and swallowed, matching onFail.
            handleSuccess(successBean, successSign);
        } catch (Exception e) {
            Logger.e("successSign = " + successSign + " e = " + e.toString());
            e.printStackTrace();
        }
    }

    @Subscribe
    public void eventBusDispose(EventMessage eventMessage) {
        try {
            handleEvent(eventMessage.getType(), eventMessage.getBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void releaseResources();

    protected abstract void handleSuccess(Object successBean, String successSign);

    protected abstract void handleFail(Object errorBean, String failSign);

    protected abstract void handleEvent(String eventType, Bundle bundle);

    protected abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

}
