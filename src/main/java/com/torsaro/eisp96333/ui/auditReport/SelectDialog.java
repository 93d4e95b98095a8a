/*
 * Shows a list of strings in a dialog that also has a cancel button and an optional title, passes
 * the tapped row to an ItemSelectListener and then closes. onCreate inflates the layout, sets the
 * window to full width with y at the display height and an animation style, then calls setupViews
 * to wire the list, button and title. The adapter gives each row a background by its position, so
 * a lone row, the first row, middle rows and the last row each get their own drawable. The
 * activity and items are fixed at construction.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener{
	public interface ConfirmListener {
		void onConfirm(View view);
	}

	public interface ItemSelectListener {
		void onItemChosen(AdapterView<?> parent, View view, int position,
				long id);
	}

	private ItemSelectListener itemListener;
	private ConfirmListener confirmListener;

	/**
	 * Held by reference and read directly by the adapter, so it must be non-null before onCreate.
	 */
	private List<String> items;

	private Button cancelButton;
	private String title;
	private TextView titleView;

	private int highlightColor;
	private int normalColor;

	private boolean colorsLoaded = false;

	private Activity activity;

	public static class ItemViewHolder {
		public TextView itemText;
	}

	/**
	 * Adapter to display dialog listings
	 */
	private class DialogItemAdapter extends BaseAdapter {
		private List<String> items;
		private LayoutInflater inflater;

		private ItemViewHolder holder;

		/**
		 * Reads the outer activity's inflater, so it relies on the dialog constructor having set
		 * activity.
		 */
		public DialogItemAdapter(List<String> itemList) {
			this.items = itemList;
			this.inflater = activity.getLayoutInflater();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int idx) {
			return items.get(idx);
		}

		@Override
		public long getItemId(int idx) {
			return idx;
		}

		@Override
		public View getView(int idx, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.view_dialog_item, null);
				holder.itemText = (TextView) convertView
						.findViewById(R.id.dialog_item_bt);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}

			holder.itemText.setText(this.items.get(idx));

			if (!colorsLoaded) {
				// Both colors come from the same resource, so the highlighted first row currently
				// looks the same as the other rows.
				highlightColor = activity.getResources().getColor(R.color.blue);
				normalColor = activity.getResources().getColor(R.color.blue);
			}

			// The single-item check comes first, so a lone row gets the "only" drawable rather
			// than the top one.
			if (1 == this.items.size()) {
				// set only button up and bottom corner rounded
				holder.itemText.setTextColor(highlightColor);
				holder.itemText.setBackgroundResource(R.drawable.dialog_item_bg_only);
			} else if (0 == idx) {
				// set up buttons corner rounded, set first item to hightlight
				holder.itemText.setTextColor(highlightColor);
				holder.itemText
						.setBackgroundResource(R.drawable.select_dialog_item_bg_top);
			} else {
				if (idx == this.items.size() - 1) {
					// set button bottom buttons corner rounded
					holder.itemText.setTextColor(normalColor);
					holder.itemText
							.setBackgroundResource(R.drawable.select_dialog_item_bg_buttom);
				} else {
					// do not need mitered
					holder.itemText.setTextColor(normalColor);
					holder.itemText
							.setBackgroundResource(R.drawable.select_dialog_item_bg_center);
				}
			}

			return convertView;
		}
	}

	/**
	 * layoutResourceId is passed to Dialog as its theme. Tapping outside the dialog cancels it.
	 */
	public SelectDialog(Activity activity, int layoutResourceId,
			ItemSelectListener itemSelectListener, List<String> items) {
		super(activity, layoutResourceId);

		this.activity = activity;
		this.itemListener = itemSelectListener;
		this.items = items;

		this.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = this.getLayoutInflater();
		setContentView(inflater.inflate(R.layout.view_dialog_select, null),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// The attributes are changed in place and then passed to onWindowAttributesChanged.
		Window dialogWindow = this.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(lp);

		this.setupViews();

	}

	private void setupViews() {
		DialogItemAdapter itemAdapter = new DialogItemAdapter(this.items);
		ListView dialogItemList = (ListView) findViewById(R.id.dialog_list);
		dialogItemList.setOnItemClickListener(this);
		dialogItemList.setAdapter(itemAdapter);

		this.cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
		this.titleView = (TextView) findViewById(R.id.mTv_Title);

		// Notifies confirmListener only when one is set, and dismisses in either case.
		this.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (confirmListener != null) {
					confirmListener.onConfirm(view);
				}

				SelectDialog.this.dismiss();
			}
		});

		// A null or empty title hides the title view; otherwise the view is shown with the text.
		if (TextUtils.isEmpty(this.title) || this.titleView == null) {
			this.titleView.setVisibility(View.GONE);
		} else {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.title);
		}
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// itemListener is called without a null check, and the dialog is dismissed only after the
		// listener returns.
		this.itemListener.onItemChosen(parent, view, position, id);
		this.dismiss();
	}
}
