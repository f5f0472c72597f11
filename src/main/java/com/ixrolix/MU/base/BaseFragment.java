/*
 * Base for the app's fragments. It keeps the attached Context and builds the view in onCreateView,
 * binding ButterKnife views before the widget and data hooks run. The binding is undone in
 * onDestroyView. A Glide request manager tied to this fragment is made on first use.
 */
package com.ixrolix.MU.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import butterknife.ButterKnife;

/**
 * Fragment 基类：initBundle(arguments) → inflate → 绑定视图 → initWidget → initData。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected View mRoot;
    private RequestManager mImgLoader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so fields set from the arguments are ready for initWidget and
        // initData; getArguments() may be null.
        initBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view can be destroyed while the fragment lives on and later be rebuilt through
        // onCreateView, so the binding and root are dropped here.
        ButterKnife.unbind(this);
        mRoot = null;
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            // Glide.with(fragment) ties image loads to this fragment's lifecycle.
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }
}
