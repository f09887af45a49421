/*
 * Inflates fragment_premium without attaching it to the container, as a Fragment must, and lets
 * ButterKnife bind the button's click handling through PremiumFragment_ViewBinding.
 */
package com.fast.vpn.activity.server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * The picker's premium tab: the premium offer's button.
 */
public class PremiumFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
