/*
 * Copies one Executor's name, phone, status, id and remark into a row model for the contacts list.
 * getTarget hands the name to the PinyinIndexEntity base as the text the index library works from.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.framework.v1.model.Executor;

public class ContactItem extends com.mcxtzhang.indexlib.IndexBar.bean.PinyinIndexEntity {
    String name;
    String phone;
    int status;
    String id;
    String remark;

    public ContactItem(Executor executor) {
        this.name = executor.getName();
        this.phone = executor.getPhone();
        status = executor.getStatus();
        id = executor.getId();
        remark = executor.getRemark();
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 1 selects the executor_status_common string, and every other value, including 2,
     * selects executor_status_out. The text is resolved through the application instance on each
     * call.
     */
    public String getStatusText() {
        return status == 1 ? MyApp.getInstance().getString(R.string.executor_status_common) :
                MyApp.getInstance().getString(R.string.executor_status_out);
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getTarget() {
        return this.name;
    }
}
