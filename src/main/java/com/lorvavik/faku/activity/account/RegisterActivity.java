/*
 * Registration entry screen offering four account kinds: legal person, natural person, lawyer and
 * law firm. Each kind is a CategoryItemView row. The row's main button opens
 * RegisterInDetailActivity with the kind's Chinese label in the "title" extra, and its detail icon
 * expands or collapses the row. A separate button leads to the login screen. onStart closes this
 * screen once AccountManager reports a logged-in user, so it does not stay under a finished login.
 */
package com.lorvavik.faku.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.view.widget.CategoryItemView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_login_page)
    Button btnLoginPage;
    @BindView(R.id.ibn_go_back)
    ImageButton ibnGoBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right_detail)
    TextView tvRightDetail;
    @BindView(R.id.civ_legal_person)
    CategoryItemView civLegalPerson;
    @BindView(R.id.civ_natural_person)
    CategoryItemView civNaturalPerson;
    @BindView(R.id.civ_barrister)
    CategoryItemView civBarrister;
    @BindView(R.id.civ_law_firm)
    CategoryItemView civLawFirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void handleSuccess(Object arg0, String arg1) {
    }

    @Override
    protected void handleEvent(String arg0, Bundle arg1) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleFail(Object arg0, String arg1) {
    }

    @Override
    protected void initListeners() {
        // Only these two plain views go through onClick; the category rows get their own listeners
        // below.
        btnLoginPage.setOnClickListener(this);
        ibnGoBack.setOnClickListener(this);
        // The intent carries only the "title" extra, so the label is all that tells the detail
        // screen which kind was picked.
        civLegalPerson.getBtnCategoryItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, RegisterInDetailActivity.class);
                intent.putExtra("title", "法人");
                startActivity(intent);
            }
        });
        // toggleDetail runs before updateDetailIcon, so the icon is redrawn for the new state; the
        // other three rows follow the same order.
        civLegalPerson.getIvCategoryDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                civLegalPerson.toggleDetail();
                civLegalPerson.updateDetailIcon();
            }
        });
        civNaturalPerson.getBtnCategoryItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, RegisterInDetailActivity.class);
                intent.putExtra("title", "自然人");
                startActivity(intent);
            }
        });
        civNaturalPerson.getIvCategoryDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                civNaturalPerson.toggleDetail();
                civNaturalPerson.updateDetailIcon();
            }
        });
        civBarrister.getBtnCategoryItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, RegisterInDetailActivity.class);
                intent.putExtra("title", "律师");
                startActivity(intent);
            }
        });
        civBarrister.getIvCategoryDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                civBarrister.toggleDetail();
                civBarrister.updateDetailIcon();
            }
        });
        civLawFirm.getBtnCategoryItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, RegisterInDetailActivity.class);
                intent.putExtra("title", "律师事务所");
                startActivity(intent);
            }
        });
        civLawFirm.getIvCategoryDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                civLawFirm.toggleDetail();
                civLawFirm.updateDetailIcon();
            }
        });
    }

    @Override
    protected void loadData() {
        // The title is set here rather than in initViews and is read through utils.getStringById.
        tvTitleName.setText(utils.getStringById(R.string.register_title));
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_page:
                // LoginActivity is opened on top without finishing this screen; onStart closes
                // this one when the user returns logged in.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                break;
            case R.id.ibn_go_back:
                finish();
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including the return from LoginActivity or from a detail
        // screen.
        if (AccountManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

}
