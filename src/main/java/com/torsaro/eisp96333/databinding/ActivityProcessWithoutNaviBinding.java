/*
 * Keeps the text of a process screen in step with three observed inputs: a status string field, an
 * address string field and an AlarmDetailBinding model. Each setter registers its input in a local
 * slot (status 0, alarm 1, address 2), marks a dirty bit and asks for a rebind. Later changes
 * inside those inputs come back through onFieldChange, whose per-input handlers mark finer bits.
 * executeBindings takes and clears the bits under the object lock and writes only the views whose
 * mask overlaps them. Until the inputs are set, the bound views receive null text.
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
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.amap.revAlarm.AlarmDetailBinding;

public class ActivityProcessWithoutNaviBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to binding-array slots for views that carry no binding expression and so are
    * found by id rather than by tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button buttonPrimary;
   public final Button buttonSecondary;
   private ObservableField<String> mAddress;
   /**
    * Pending bits: 1 status, 2 the alarm object itself, 8/16/32/64/128 one alarm property each, 4
    * address, 256 full refresh. They are read and written only under the object lock.
    */
   private long mDirtyFlags;
   private AlarmDetailBinding mRevAlarm;
   private ObservableField<String> mStatus;
   public final MapView mapView;
   private final FrameLayout rootLayout;
   public final Chronometer timeDuration;
   public final TextView tvDescription;
   public final TextView tvInfo1;
   public final TextView tvInfo2;
   public final TextView tvInfo3;
   public final TextView tvInfo4;
   public final TextView tvTimeMode;

   static {
      sViewsWithIds.put(R.id.mapView, 8);
      sViewsWithIds.put(R.id.tv_time_mode, 9);
      sViewsWithIds.put(R.id.time_duration, 10);
   }

   public ActivityProcessWithoutNaviBinding(DataBindingComponent bindingComponent, View root) {
      // The 3 reserves one observable slot per registered input, matching the slot numbers used in
      // onFieldChange.
      super(bindingComponent, root, 3);
      this.mDirtyFlags = -1L;
      // The returned array has 11 slots. Slots 0 to 7 are found by binding tag and slots 8 to 10
      // through sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
      this.buttonPrimary = (Button) bindings[7];
      // Views found by their binding tag have it cleared once assigned; the id-located map,
      // chronometer and time-mode view keep their tags.
      this.buttonPrimary.setTag(null);
      this.buttonSecondary = (Button) bindings[6];
      this.buttonSecondary.setTag(null);
      this.mapView = (MapView) bindings[8];
      this.rootLayout = (FrameLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.tvInfo2 = (TextView) bindings[1];
      this.tvInfo2.setTag(null);
      this.tvInfo3 = (TextView) bindings[2];
      this.tvInfo3.setTag(null);
      this.tvInfo4 = (TextView) bindings[3];
      this.tvInfo4.setTag(null);
      this.tvInfo1 = (TextView) bindings[5];
      this.tvInfo1.setTag(null);
      this.timeDuration = (Chronometer) bindings[10];
      this.tvDescription = (TextView) bindings[4];
      this.tvDescription.setTag(null);
      this.tvTimeMode = (TextView) bindings[9];
      this.setRootTag(root);
      // Leaves only the full-refresh bit 256. Every mask in executeBindings includes it, so the
      // first pass writes all seven bound views.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigned rather than ORed, since 256 already covers any partial bits that were pending.
         this.mDirtyFlags = 256L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // True from construction until the first pass, and again whenever a setter or field
         // change marks a bit.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The cases use the same ids each setter passes to notifyPropertyChanged. An unknown id
      // changes nothing and returns false.
      switch(variableId) {
      case 9:
         this.setAddress((ObservableField<String>)variable);
         break;
      case 28:
         this.setStatus((ObservableField<String>)variable);
         break;
      case 38:
         this.setRevAlarm((AlarmDetailBinding)variable);
         break;
      default:
         return false;
      }

      return true;
   }

   public void setStatus(ObservableField<String> Status) {
      // Moves the slot 0 listener to the new field, so later sets on it reach onChangeStatus. The
      // reference is stored before the bit is marked, so the rebind reads the new field.
      this.updateRegistration(0, Status);
      this.mStatus = Status;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(28);
      super.requestRebind();
   }

   public void setRevAlarm(AlarmDetailBinding RevAlarm) {
      // Unlike the two string fields, the alarm model reports individual property ids, which
      // onChangeRevAlarm turns into separate bits.
      this.updateRegistration(1, RevAlarm);
      this.mRevAlarm = RevAlarm;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(38);
      super.requestRebind();
   }

   public void setAddress(ObservableField<String> Address) {
      this.updateRegistration(2, Address);
      this.mAddress = Address;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(9);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Dispatches by the slot the observable was registered in; each cast matches the type its
      // setter put in that slot.
      switch(localFieldId) {
      case 0:
         return this.onChangeStatus((ObservableField<String> )object, fieldId);
      case 1:
         return this.onChangeRevAlarm((AlarmDetailBinding)object, fieldId);
      case 2:
         return this.onChangeAddress((ObservableField<String>)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeStatus(ObservableField<String> Status, int fieldId) {
      switch(fieldId) {
      // Field id 0 is what an ObservableField reports when its value is set, so every new status
      // string marks bit 1.
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      default:
         return false;
      }
   }

   // Maps property ids of the alarm model to the dirty bits of the views that show them.
   private boolean onChangeRevAlarm(AlarmDetailBinding RevAlarm, int fieldId) {
      // Id 0 means the whole model changed and marks bit 2, which every alarm mask contains.
      // Example: id 36 marks 128; among the alarm masks only 386 matches it, so only getRemark is
      // read and only tvInfo1 is written.
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            // Each break leaves both the lock block and the switch and reaches the shared return
            // true; unlisted ids return false, so no rebind follows.
            break;
         }
      case 1:
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            break;
         }
      case 8:
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            break;
         }
      case 34:
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            break;
         }
      case 36:
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            break;
         }
      case 45:
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            break;
         }
      default:
         return false;
      }

      return true;
   }

   private boolean onChangeAddress(ObservableField<String> Address, int fieldId) {
      switch(fieldId) {
      // A set on the address field marks bit 4, which only mask 260, for buttonPrimary, contains.
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      default:
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The copy and clear happen in one locked step, so a change landing while views are written
      // keeps its bits for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ObservableField<String> status = this.mStatus;
      CharSequence description = null;
      String info1 = null;
      String info2 = null;
      AlarmDetailBinding revAlarm = this.mRevAlarm;
      ObservableField<String> address = this.mAddress;
      String info3 = null;
      String info4 = null;
      // Mask 257 is status bit 1 plus 256. A null status field gives null text on buttonSecondary.
      String statusGet = (dirtyFlags & 257L) == 0L || status == null ? null : status.get();
      // 506 is the union of bit 2, the five property bits and 256, so all alarm getters are
      // skipped when only status or address changed.
      if ((dirtyFlags & 506L) != 0L) {
         // Each inner mask is its property bit plus 2 and 256, for example 322 = 64 + 2 + 256 for
         // the hint. With no alarm model the value stays null and the view is cleared.
         if ((dirtyFlags & 322L) != 0 && revAlarm != null) {
            description = revAlarm.getHint();
         }

         if ((dirtyFlags & 386L) != 0 && revAlarm != null) {
            info1 = revAlarm.getRemark();
         }

         if ((dirtyFlags & 266L) != 0 && revAlarm != null) {
            info2 = revAlarm.getShowOrderId();
         }

         if ((dirtyFlags & 274L) != 0 && revAlarm != null) {
            info3 = revAlarm.getAlarmType();
         }

         if ((dirtyFlags & 290L) != 0 && revAlarm != null) {
            info4 = revAlarm.getAlarmFrom();
         }
      }

      // Mask 260 is address bit 4 plus 256. The address text goes on the primary button and the
      // status text on the secondary one.
      String addressGet = (dirtyFlags & 260L) == 0L || address == null ? null : address.get();
      if ((dirtyFlags & 260L) != 0L) {
         TextViewBindingAdapter.setText(this.buttonPrimary, addressGet);
      }

      if ((dirtyFlags & 257L) != 0L) {
         TextViewBindingAdapter.setText(this.buttonSecondary, statusGet);
      }

      // Each view is written only when its mask overlaps, so a value left null because its mask
      // missed never reaches a view.
      if ((dirtyFlags & 266L) != 0L) {
         TextViewBindingAdapter.setText(this.tvInfo2, info2);
      }

      if ((dirtyFlags & 274L) != 0L) {
         TextViewBindingAdapter.setText(this.tvInfo3, info3);
      }

      if ((dirtyFlags & 290L) != 0L) {
         TextViewBindingAdapter.setText(this.tvInfo4, info4);
      }

      if ((dirtyFlags & 386L) != 0L) {
         TextViewBindingAdapter.setText(this.tvInfo1, info1);
      }

      if ((dirtyFlags & 322L) != 0L) {
         TextViewBindingAdapter.setText(this.tvDescription, description);
      }

   }

   public static ActivityProcessWithoutNaviBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root must carry this layout's binding tag. Any other view, including one with no tag,
      // throws with the tag it had.
      if (!"layout/activity_process_without_navi_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivityProcessWithoutNaviBinding(bindingComponent, view);
      }
   }
}
