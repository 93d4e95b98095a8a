// Stand-in for mcxtzhang SuspensionIndexBar: an item of a list grouped under headers; items with
// the same tag in a row form one group.
package com.mcxtzhang.indexlib.suspension;

public interface SuspensionItem {
    String getSuspensionTag();

    boolean isShowSuspension();
}
