/*
 * Defines the calls the presenter makes on the contacts screen: showContacts with the converted
 * list, or showEmpty when the response carries no executor list.
 */
package com.torsaro.eisp96333.ui.contacts;

import com.torsaro.eisp96333.base.ContextProvider;

import java.util.List;

public interface ContactsContract {
    interface ContactsView extends ContextProvider<Object> {
        /**
         *
         * @param items 联系人列表
         */
        void showContacts(List<ContactItem> items);

        void showEmpty();
    }

}
