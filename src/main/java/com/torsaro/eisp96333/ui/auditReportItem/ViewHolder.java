/*
 * Caches the row TextView for DataDictionaryAdapter's view recycling.
 */
package com.torsaro.eisp96333.ui.auditReportItem;

import android.widget.TextView;

/**
 * @see DataDictionaryAdapter
 */
public class ViewHolder {
    TextView text;
}
