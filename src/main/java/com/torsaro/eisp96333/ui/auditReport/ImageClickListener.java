/*
 * Sends a tap on an image row to ImageAdapter.openPreview with the position captured when the row
 * was bound.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
  private final ImageAdapter adapter;
		/**
		 * Fixed when the listener is made; a row that later moves gets a new listener on its next
		 * bind.
		 */
		private final int position;

  private ImageClickListener(ImageAdapter adapter, int position) {
    this.adapter = adapter;
				this.position = position;
  }

  public static View.OnClickListener create(ImageAdapter adapter, int position) {
    return new ImageClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
		  adapter.openPreview(position, view);
  }
}
