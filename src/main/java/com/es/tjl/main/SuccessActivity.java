/*
 * Shows the account id from the "Id" extra after the espass label, and wires button1 to
 * SuccessHomeClickListener.
 */
package com.es.tjl.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.es.app.R;
import com.es.tjl.widget.BaseActivity;

public class SuccessActivity extends BaseActivity {
	
	private TextView espassView = null;
	private int userId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success);
		Intent intent = getIntent();
		if(intent != null) {
			userId = intent.getIntExtra("Id", 0);
			espassView = (TextView)findViewById(R.id.espass);
			String text = espassView.getText().toString();
			// With the label "ID" and extra 10086, the text becomes "ID:10086". A missing extra
			// gives 0.
			espassView.setText(text + ":" + userId);
			View button = findViewById(R.id.button1);
			button.setOnClickListener(new SuccessHomeClickListener(this));
		}
	}
}
