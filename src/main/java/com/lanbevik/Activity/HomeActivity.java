/*
 * Builds the home menu. onCreate makes the activity the click listener of each button ID in
 * BUTTONS. onClick finds the clicked view's ID in that array and starts the activity class at the
 * same index of SCREENS. The two arrays are parallel: adding a screen means adding its button ID
 * and its class at matching positions.
 */
package com.lanbevik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanbevik.R;

/**
 * Home screen: one button for each screen of the app.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int[] BUTTONS = {R.id.btn_add_money, R.id.btn_approve_fund_request,
            R.id.btn_change_password, R.id.btn_create_retailer, R.id.btn_downline_recharge_history,
            R.id.btn_fund_transfer_detail, R.id.btn_income};
    private static final Class<?>[] SCREENS = {AddMoneyInWallet.class, ApproveFundRequestActivity.class,
            ChangePassword.class, CreateRetailerActivity.class, DownlineRechargeHistory.class,
            FundTransferDetailActivity.class, IncomeActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Each ID must exist in the activity_home layout, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < BUTTONS.length; i++) {
            // A view ID found nowhere in BUTTONS starts nothing.
            if (v.getId() == BUTTONS[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
