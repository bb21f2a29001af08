/*
 * Base activity for screens with an optional shared header bar: a title, a back button, a right
 * text button with a divider image, and a right image button, all found by id in the subclass's
 * layout. Nothing is looked up unless a subclass turns the header on before onStart. Each setter
 * changes nothing while the header is off or its target view has not been found.
 */
package com.es.tjl.widget;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.es.app.R;


public abstract class AbstractBaseActivity extends AppCompatActivity {
	private Button backButton;
	private TextView headerText; 
	private Button rightButton;
	private ImageView cutImageView;
	private ImageButton rightImageButton;
	private boolean headerEnabled = false;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// A null backButton means the lookup has not run yet, so the views are found on the first
		// onStart only and kept on later starts.
		if(headerEnabled && backButton == null) {
			getRecords(); 
		}
	}


	/**
	 * The header views must already be in the content view, so the layout has to be set before
	 * onStart runs.
	 */
	private void getRecords() {
		headerText = (TextView)findViewById(R.id.header_context_tv);
		cutImageView = (ImageView)findViewById(R.id.header_cut_imv);
		rightButton = (Button)findViewById(R.id.header_right_btn);
		rightImageButton = (ImageButton)findViewById(R.id.header_right_img_btn);
		backButton = (Button)findViewById(R.id.header_back_btn);
		// Gives the back button its default handler. setBackClickListener can replace it after
		// this point; a call made before onStart is ignored because backButton is still null.
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	protected void setHeaderText(String str) {
		if(headerEnabled && headerText != null){
			headerText.setText(str);
		}
	}
	
	/**
	 * This overload takes a string resource id instead of literal text.
	 */
	protected void setHeaderText(int str) {
		if(headerEnabled && headerText != null){
			headerText.setText(str);
		}
	}
	
	protected void setBackClickListener(View.OnClickListener listenter) {
		if(headerEnabled && backButton != null) {
			backButton.setOnClickListener(listenter);
		}
	}
	
	/**
	 * Also makes the divider image visible. If either view is missing, neither the text nor the
	 * listener is applied.
	 */
	protected void setRightButtonText(String text, View.OnClickListener listener) {
		if(headerEnabled && rightButton != null && cutImageView != null) {
			cutImageView.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
			rightButton.setText(text);
		}
	}
	
	protected void setRightImageButton(int resId, View.OnClickListener listener) {
		if(headerEnabled && rightImageButton != null ) {
			rightImageButton.setVisibility(View.VISIBLE);
			rightImageButton.setOnClickListener(listener);
			rightImageButton.setImageResource(resId);
		}
	}
	
	protected void setRightButtonText(int resId, View.OnClickListener listener) {
		if(headerEnabled && rightButton != null && cutImageView != null) {
			cutImageView.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
			rightButton.setText(resId);
		}
	}

	public boolean isHeaderEnabled() {
		return headerEnabled;
	}


	/**
	 * Must be set to true before onStart, for example in onCreate, or the header views are never
	 * found. Setting it to false later stops the setters but does not hide views already shown.
	 */
	public void setHeaderEnabled(boolean headerEnabled) {
		this.headerEnabled = headerEnabled;
	} 
	
}
