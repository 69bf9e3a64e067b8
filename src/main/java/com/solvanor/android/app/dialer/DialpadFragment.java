/*
 * Keeps the number being dialled only in the number TextView: getNumber reads it back, and every
 * edit sets new text on it. onCreateView fills that view from the arguments and builds the key
 * grid from KEYS, with the fragment as the click listener of each key and of the delete and call
 * buttons. onClick then tells those views apart by id.
 */
package com.solvanor.android.app.dialer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvanor.android.app.R;

/**
 * The dialpad: shows the number (the "phone" argument to begin with), its keys add digits, the
 * delete key takes the last one off, and call hands the number to the phone's dialer.
 */
public class DialpadFragment extends Fragment implements View.OnClickListener {

    /**
     * The key labels in row order. The key at row r, column c gets KEYS.charAt(r * 3 + c); for
     * example row 3, column 2 gives index 11, '#'. The length must stay 12 to match the 4 by 3
     * loops.
     */
    private static final String KEYS = "123456789*0#";

    private TextView number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialpad_fragment, container, false);
        number = view.findViewById(R.id.dialpad_number);
        // This is skipped when savedInstanceState is non-null, so a recreated fragment does not
        // put the argument's number back over what was typed.
        if (savedInstanceState == null && getArguments() != null && getArguments().getString("phone") != null) {
            number.setText(getArguments().getString("phone"));
        }
        LinearLayout keys = view.findViewById(R.id.dialpad_keys);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 3; col++) {
                Button key = new Button(getContext());
                key.setText(String.valueOf(KEYS.charAt(row * 3 + col)));
                key.setOnClickListener(this);
                // A width of 0 with weight 1 gives each of the three keys an equal share of the
                // row.
                line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keys.addView(line);
        }
        view.findViewById(R.id.dialpad_delete).setOnClickListener(this);
        view.findViewById(R.id.dialpad_call).setOnClickListener(this);
        return view;
    }

    public String getNumber() {
        return number.getText().toString();
    }

    @Override
    public void onClick(View v) {
        String text = getNumber();
        if (v.getId() == R.id.dialpad_delete) {
            // On empty text this keeps the empty string, because substring(0, -1) would throw.
            number.setText(text.isEmpty() ? text : text.substring(0, text.length() - 1));
        } else if (v.getId() == R.id.dialpad_call) {
            if (!text.isEmpty()) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself. Uri.encode escapes '#' (for example "*123#" becomes "tel:*123%23"),
                // so the '#' is not read as a URI fragment.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(text))));
            }
        } else {
            // Any other clicked view is one of the generated key buttons, and its one-character
            // label is appended.
            number.setText(text + ((Button) v).getText());
        }
    }
}
