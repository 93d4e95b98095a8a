/*
 * Fills a profile screen from a UserInfo object and four plain values, and picks the role badge
 * background and the avatar image by whether the user's role is CHARGER. None of the variables is
 * observable: there are no listener slots, onFieldChange always returns false, and only the
 * setters or invalidateAll set bits in dirtyFlags. executeBindings copies and clears those bits.
 * It then updates the switch's checked state, text and visibility, the description, and the
 * user-derived views, each under its own mask. Changes made inside a UserInfo after setUser appear
 * only when setUser or invalidateAll runs again.
 */
package com.torsaro.eisp96333.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMineBinding extends android.databinding.ViewDataBinding {


    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views without binding expressions, stored at indices 8 to 11 and exposed as public
     * fields without having their tags cleared.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131689836, 8);
        sViewsWithIds.put(R.id.roleContainer, 9);
        sViewsWithIds.put(R.id.badgeText, 10);
        sViewsWithIds.put(2131689840, 11);
    }

    public static FragmentMineBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }

    private boolean checked;

    private boolean switchVisible;

    private String description;

    private String switchText;

    private com.torsaro.eisp96333.framework.v1.model.UserInfo user;


    /**
     * Bits: 0x1 checked, 0x2 switchVisible, 0x4 description, 0x8 switchText, 0x10 user and 0x20
     * full rebind.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public final CircleImageView avatarImage;

    public final TextView badgeText;

    public final Button logoutButton;

    public final FrameLayout roleContainer;

    private final TextView roleText;

    public final SwitchCompat switchView;

    public final TextView titleText;

    public final TextView usernameText;

    private final TextView phoneText;

    private final TextView companyText;

    private final TextView descriptionText;

    public FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent,
                               View root) {
        // There are 0 listener slots because none of the variables is an Observable; the layout
        // has 12 views, and indices 0 to 7 are the bound ones.
        super(bindingComponent, root, 0);
        final Object[] views = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatarImage = (CircleImageView) views[1];
        this.avatarImage.setTag(null);
        this.badgeText = (TextView) views[10];
        this.logoutButton = (Button) views[11];
        this.roleContainer = (FrameLayout) views[9];
        this.rootLayout = (LinearLayout) views[0];
        this.rootLayout.setTag(null);
        this.roleText = (TextView) views[2];
        this.roleText.setTag(null);
        this.switchView = (SwitchCompat) views[7];
        this.switchView.setTag(null);
        this.titleText = (TextView) views[8];
        this.usernameText = (TextView) views[3];
        this.usernameText.setTag(null);
        this.phoneText = (TextView) views[4];
        this.phoneText.setTag(null);
        this.companyText = (TextView) views[5];
        this.companyText.setTag(null);
        this.descriptionText = (TextView) views[6];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all binding expressions as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask (0x21, 0x22, 0x24, 0x28, 0x30), so the pass that
            // follows rewrites all bound views.
            dirtyFlags = 0x1L << 5;
        }
        requestRebind();
    }

    /**
     * Determines if any binding expression is dirty.
     *
     * @return <code>true</code> if some binding expression is dirty. <code>false</code> otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns a new value to a variable of this binding.
     *
     * @param variableId  The identifier of the variable.
     * @param variable    The new value for the variable.
     * @return Whether the variable was handled or not.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 11: {
                // Casting an Object to boolean unboxes it, so a null value or a value that is not
                // a Boolean throws instead of being stored.
                setChecked((boolean) variable);
                return true;
            }
            case 26: {
                setSwitchText((java.lang.String) variable);
                return true;
            }
            case 51: {
                setDescription((java.lang.String) variable);
                return true;
            }
            case 50: {
                setUser((com.torsaro.eisp96333.framework.v1.model.UserInfo) variable);
                return true;
            }
            case 44: {
                setSwitchVisible((boolean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSwitchText(java.lang.String switchText) {
        this.switchText = switchText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setUser(com.torsaro.eisp96333.framework.v1.model.UserInfo user) {
        // Only the reference is stored and no listener is attached, so later edits inside this
        // UserInfo do not set bit 0x10.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered (the super call passed 0 slots), so there is nothing to
        // dispatch.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        boolean switchVisible = this.switchVisible;
        java.lang.String description = this.description;
        int switchVisibleInt = 0;
        java.lang.String switchText = this.switchText;
        com.torsaro.eisp96333.framework.v1.model.UserInfo user = this.user;
        com.torsaro.eisp96333.framework.v1.status_enum.UserRole userUserRole = null;
        java.lang.String userUsername = null;
        java.lang.String userCompany = null;
        java.lang.String userGetRoleStr = null;
        java.lang.String userPhone = null;
        Drawable userGetUserRole1ChargerRoleTextDrawable = null;
        boolean userGetUserRole1Charger = false;
        Drawable userGetUserRole1ChargerAvatarImageDrawable = null;


        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (switchVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A visible switch gets 0 (VISIBLE), and a hidden one gets View.GONE, which also
            // removes it from the layout.
            switchVisibleInt = (switchVisible) ? (0) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null user, every derived string stays null and userUserRole stays null.
            if (user != null) {
                userUsername = user.getUsername();
                userCompany = user.getCompany();
                userUserRole = user.getUserRole();
                userPhone = user.getPhone();
                userGetRoleStr = user.getRoleStr();
            }

            // Example: a null user, or any role other than CHARGER, gives false, which selects
            // shape_mine_role_bg_zxr and ic_default_zxr_p; CHARGER selects shape_mine_role_bg and
            // ic_default_fzr_p.
            userGetUserRole1Charger = userUserRole == com.torsaro.eisp96333.framework.v1.status_enum.UserRole.CHARGER;
            if ((dirtyFlags & 0x30L) != 0) {
                if (userGetUserRole1Charger) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Each drawable is loaded through its target view, and both loads happen only when the
            // user bit or the full-rebind bit is set.
            userGetUserRole1ChargerRoleTextDrawable = userGetUserRole1Charger ? getDrawableFromResource(roleText, R.drawable.shape_mine_role_bg) : getDrawableFromResource(roleText, R.drawable.shape_mine_role_bg_zxr);
            userGetUserRole1ChargerAvatarImageDrawable = userGetUserRole1Charger ? getDrawableFromResource(avatarImage, R.drawable.ic_default_fzr_p) : getDrawableFromResource(avatarImage, R.drawable.ic_default_zxr_p);

        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // The avatar, role background, role text, phone, company and username are written
            // together, because they all derive from the same user read.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarImage, userGetUserRole1ChargerAvatarImageDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.roleText, userGetUserRole1ChargerRoleTextDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, userGetRoleStr);


            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, userCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, userUsername);

        }
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // The checked state and the text go to the same switchView under separate masks, so
        // setting checked alone (0x1) leaves the switch text untouched.
        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.switchView, switchText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.switchView.setVisibility(switchVisibleInt);
        }
    }
}
