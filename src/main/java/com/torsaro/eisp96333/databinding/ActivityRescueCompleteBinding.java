/*
 * Shows four observed strings in four text views of the rescue completion layout. Each of the
 * primary, secondary, tertiary and quaternary setters stores its ObservableField, registers it in
 * slot 0 to 3, marks one dirty bit and requests a rebind. A later set on a registered field
 * returns through onFieldChange, where the per-field handler marks the same bit. executeBindings
 * copies and clears the bits under the lock, reads only the pending fields and then writes their
 * views. The buttons, frames, chronometer and tvStatus are exposed for the caller and are not
 * touched by the binding.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsaro.eisp96333.R;

public class ActivityRescueCompleteBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnCompleteOrRework;
   public final Button btnStop4Repair;
   public final FrameLayout flTell96333;
   public final FrameLayout flTellProperty;
   /**
    * Pending bits: 1 primary, 2 secondary, 4 tertiary, 8 quaternary, 16 extra text, 32 full
    * refresh. They are accessed only under the object lock.
    */
   private long mDirtyFlags;
   private ObservableField<String> mExtraText;
   private ObservableField<String> mPrimaryText;
   private ObservableField<String> mQuaternaryText;
   private ObservableField<String> mSecondaryText;
   private ObservableField<String> mTertiaryText;
   private final LinearLayout rootLayout;
   public final Chronometer timeDuration;
   public final TextView tvPrimary;
   public final TextView tvQuaternary;
   public final TextView tvSecondary;
   public final TextView tvStatus;
   public final TextView tvTertiary;

   static {
      // These six views have no binding expression. They are located by id and take slots 5 to 10
      // of the binding array.
      sViewsWithIds.put(R.id.tvStatus, 5);
      sViewsWithIds.put(R.id.time_duration, 6);
      sViewsWithIds.put(R.id.flTellProperty, 7);
      sViewsWithIds.put(R.id.flTell96333, 8);
      sViewsWithIds.put(R.id.btnStop4Repair, 9);
      sViewsWithIds.put(R.id.btnCompleteOrRework, 10);
   }

   public ActivityRescueCompleteBinding(DataBindingComponent bindingComponent, View root) {
      // Five observable slots are reserved, numbered 0 to 4 in onFieldChange.
      super(bindingComponent, root, 5);
      this.mDirtyFlags = -1L;
      // Slot 0 is the root and slots 1 to 4 are the text views found by binding tag, whose tags
      // are then cleared; the id-located views keep theirs.
      Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
      this.btnCompleteOrRework = (Button) bindings[10];
      this.btnStop4Repair = (Button) bindings[9];
      this.flTell96333 = (FrameLayout) bindings[8];
      this.flTellProperty = (FrameLayout) bindings[7];
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.tvSecondary = (TextView) bindings[1];
      this.tvSecondary.setTag(null);
      this.tvPrimary = (TextView) bindings[2];
      this.tvPrimary.setTag(null);
      this.tvQuaternary = (TextView) bindings[3];
      this.tvQuaternary.setTag(null);
      this.tvTertiary = (TextView) bindings[4];
      this.tvTertiary.setTag(null);
      this.timeDuration = (Chronometer) bindings[6];
      this.tvStatus = (TextView) bindings[5];
      this.setRootTag(root);
      // Replaces the -1 start value with bit 32 alone. Each mask in executeBindings includes that
      // bit, so the first pass writes all four text views, with null for fields not yet set.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigned rather than ORed, since 32 already covers any partial bits.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // True while any bit is waiting for executeBindings, including the initial full refresh.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Each id is the value the matching setter passes to notifyPropertyChanged; case 5 goes to
      // setExtraText. An unknown id changes nothing and returns false.
      switch(variableId) {
      case 3:
         this.setQuaternaryText((ObservableField<String>)variable);
         break;
      case 5:
         this.setExtraText((ObservableField<String>)variable);
         break;
      case 6:
         this.setTertiaryText((ObservableField<String>)variable);
         break;
      case 7:
         this.setPrimaryText((ObservableField<String>)variable);
         break;
      case 25:
         this.setSecondaryText((ObservableField<String>)variable);
         break;
      default:
         return false;
      }

      return true;
   }

   public void setPrimaryText(ObservableField<String> PrimaryText) {
      // Registering in slot 0 moves the change listener to the new field and drops it from the old
      // one, so only the current field can mark bit 1.
      this.updateRegistration(0, PrimaryText);
      this.mPrimaryText = PrimaryText;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // Announces the change under the same id setVariable accepts for this field, then schedules
      // the rebind that runs executeBindings.
      this.notifyPropertyChanged(7);
      super.requestRebind();
   }

   public void setSecondaryText(ObservableField<String> SecondaryText) {
      // Same order as setPrimaryText with slot 1 and bit 2; the four text setters differ only in
      // slot, bit and notified id.
      this.updateRegistration(1, SecondaryText);
      this.mSecondaryText = SecondaryText;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(25);
      super.requestRebind();
   }

   public void setTertiaryText(ObservableField<String> TertiaryText) {
      this.updateRegistration(2, TertiaryText);
      this.mTertiaryText = TertiaryText;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   public void setQuaternaryText(ObservableField<String> QuaternaryText) {
      this.updateRegistration(3, QuaternaryText);
      this.mQuaternaryText = QuaternaryText;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   public void setExtraText(ObservableField<String> ExtraText) {
      // Stores the reference only. Unlike the other setters, it registers no slot, marks no bit
      // and schedules no rebind.
      this.mExtraText = ExtraText;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Routes a change by its registration slot to the handler that owns that slot's bit. An
      // unknown slot returns false, so no rebind follows.
      switch(localFieldId) {
      case 0:
         return this.onChangePrimaryText((ObservableField<String> )object, fieldId);
      case 1:
         return this.onChangeSecondaryText((ObservableField<String> )object, fieldId);
      case 2:
         return this.onChangeTertiaryText((ObservableField<String> )object, fieldId);
      case 3:
         return this.onChangeQuaternaryText((ObservableField<String> )object, fieldId);
      case 4:
         return this.onChangeExtraText((ObservableField<String> )object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangePrimaryText(ObservableField<String> PrimaryText, int fieldId) {
      switch(fieldId) {
      // Field id 0 is what an ObservableField reports on set, so each new primary string marks bit
      // 1. Other ids are ignored.
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      default:
         return false;
      }
   }

   private boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      default:
         return false;
      }
   }

   private boolean onChangeTertiaryText(ObservableField<String> TertiaryText, int fieldId) {
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      default:
         return false;
      }
   }

   private boolean onChangeQuaternaryText(ObservableField<String> QuaternaryText, int fieldId) {
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      default:
         return false;
      }
   }

   private boolean onChangeExtraText(ObservableField<String> ExtraText, int fieldId) {
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      default:
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Copy then clear under the lock, so bits set while views are being written stay pending for
      // the following pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ObservableField<String> primaryText = this.mPrimaryText;
      ObservableField<String> secondaryText = this.mSecondaryText;
      ObservableField<String> tertiaryText = this.mTertiaryText;
      ObservableField<String> quaternaryText = this.mQuaternaryText;
      String primaryTextGet = null;
      // Each mask is the field's own bit plus 32, for example 33 = 1 + 32. A null field leaves the
      // text null, and the view is then cleared.
      if ((dirtyFlags & 33L) != 0L && primaryText != null) {
         primaryTextGet = primaryText.get();
      }

      String secondaryTextGet = null;
      // Example: after setSecondaryText alone the bits are 2, so only mask 34 matches.
      // secondaryText.get() is the only read and tvSecondary the only view written.
      if ((dirtyFlags & 34L) != 0L && secondaryText != null) {
         secondaryTextGet = secondaryText.get();
      }

      String tertiaryTextGet = null;
      if ((dirtyFlags & 36L) != 0L && tertiaryText != null) {
         tertiaryTextGet = tertiaryText.get();
      }

      String quaternaryTextGet = null;
      if ((dirtyFlags & 40L) != 0L && quaternaryText != null) {
         quaternaryTextGet = quaternaryText.get();
      }

      // All reads finish before any view is written. Each write uses the same mask as its read, so
      // a value that was not read is never written.
      if ((dirtyFlags & 34L) != 0L) {
         TextViewBindingAdapter.setText(this.tvSecondary, secondaryTextGet);
      }

      if ((dirtyFlags & 33L) != 0L) {
         TextViewBindingAdapter.setText(this.tvPrimary, primaryTextGet);
      }

      if ((dirtyFlags & 40L) != 0L) {
         TextViewBindingAdapter.setText(this.tvQuaternary, quaternaryTextGet);
      }

      if ((dirtyFlags & 36L) != 0L) {
         TextViewBindingAdapter.setText(this.tvTertiary, tertiaryTextGet);
      }

   }

   public static ActivityRescueCompleteBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root must carry this layout's binding tag; otherwise a RuntimeException reports the
      // tag it found.
      if (!"layout/activity_rescue_complete_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityRescueCompleteBinding(bindingComponent, view);
      }
   }
}
