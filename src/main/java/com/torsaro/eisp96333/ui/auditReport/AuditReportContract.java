/*
 * Declares the view side that the audit-report presenter drives. It covers loading and enable
 * toggles, messages at several severities each carrying an int tag, display of the alarm, report
 * type, report and count, and lifecycle hooks to finish, restore from a Bundle, or reach the
 * concrete activity.
 */
package com.torsaro.eisp96333.ui.auditReport;

import android.os.Bundle;

import com.torsaro.eisp96333.base.ContextProvider;
import com.torsaro.eisp96333.framework.v1.model.CommonAlarm;
import com.torsaro.eisp96333.framework.v1.model.ReportInfo;

public interface AuditReportContract {

    interface AuditView extends ContextProvider<Object> {

        void setLoading(boolean isLoading);

        void setSubmitEnabled(boolean enable);

        void setPicsEnabled(boolean enable);

        void showMessage(CharSequence s, int type);

        void showInfo(String s, int tag);

        void showSuccess(String s, int tag);

        void showError(String s, int tag);

        void showFailure(String s, int tag);

        void showNotice(String s, int tag);

        void showWarning(String s, int tag);

        void showAlarm(CommonAlarm alarm);

        void showReportType(int type);

        void showReport(ReportInfo response);

        void showCount(int i);

        void finishView();

        /**
         * Returns the concrete activity type, so any implementation is tied to
         * AuditReportActivity.
         */
        AuditReportActivity getActivity();

        void restoreState(Bundle bundle);

        void hideLoading();
    }

}
