/*
 * Drives the place selection layout from one SelectPlaceViewModel: its loading and showing flags,
 * its name and detail strings and its click listener. setSelectPlaceViewModel registers the model
 * in slot 0 and marks bit 1, and property changes on the model come through onFieldChange as one
 * bit per property. executeBindings copies and clears the bits, calls only the getters whose mask
 * is pending, and derives visibilities, a text colour and the old-detail text from the two flags
 * before writing the affected views. Whether a new place is shown decides the old detail's text,
 * colour and click listener, and whether the new detail and subtitle are visible.
 */
package com.torsaro.eisp96333.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.selectPlace.SelectPlaceViewModel;

public class ActivitySelectBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button btnConfirm;
   public final FrameLayout fragmentContainer;
   public final FrameLayout flNew;
   public final FrameLayout flOld;
   public final ImageView ivSelected;
   /**
    * Pending bits: 1 whole model, 2 getPlaceName, 4 getPlaceDetail, 8 isLoading for mboundView3,
    * 16 getClickListener, 32 isShowing, 64 full refresh. They are accessed only under the object
    * lock.
    */
   private long mDirtyFlags;
   private SelectPlaceViewModel mSelectPlaceViewModel;
   private final ImageView mboundView3;
   public final FrameLayout rootLayout;
   public final TextView tvDetailNew;
   public final TextView tvDetailOld;
   public final TextView tvSubtitle;
   private final TextView tvTitleNew;
   private final TextView tvTitleOld;

   static {
      // Four views with no binding expression are located by id into slots 8 to 11.
      sViewsWithIds.put(R.id.fl_old, 8);
      sViewsWithIds.put(R.id.fl_new, 9);
      sViewsWithIds.put(R.id.btn_confirm, 10);
      sViewsWithIds.put(R.id.fragment_container, 11);
   }

   public ActivitySelectBinding(DataBindingComponent bindingComponent, View root) {
      // A single observable slot is reserved, used for the view model.
      super(bindingComponent, root, 1);
      this.mDirtyFlags = -1L;
      // Slots 0 to 7 are found by binding tag and have the tag cleared; the id-located views in
      // slots 8 to 11 keep theirs.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      this.btnConfirm = (Button) bindings[10];
      this.rootLayout = (FrameLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.flNew = (FrameLayout) bindings[9];
      this.flOld = (FrameLayout) bindings[8];
      this.fragmentContainer = (FrameLayout) bindings[11];
      this.ivSelected = (ImageView) bindings[7];
      this.ivSelected.setTag(null);
      this.tvTitleOld = (TextView) bindings[1];
      this.tvTitleOld.setTag(null);
      this.tvTitleNew = (TextView) bindings[2];
      this.tvTitleNew.setTag(null);
      this.mboundView3 = (ImageView) bindings[3];
      this.mboundView3.setTag(null);
      this.tvDetailNew = (TextView) bindings[6];
      this.tvDetailNew.setTag(null);
      this.tvDetailOld = (TextView) bindings[5];
      this.tvDetailOld.setTag(null);
      this.tvSubtitle = (TextView) bindings[4];
      this.tvSubtitle.setTag(null);
      this.setRootTag(root);
      // Leaves only bit 64, which every mask in executeBindings includes, so the first pass sets
      // all bound views.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigned rather than ORed, since 64 already covers any partial bits.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only id 41, the value setSelectPlaceViewModel passes to notifyPropertyChanged, is
      // accepted; any other id returns false.
      switch(variableId) {
      case 41:
         this.setSelectPlaceViewModel((SelectPlaceViewModel)variable);
         return variableSet;
      default:
         variableSet = false;
         return variableSet;
      }
   }

   public void setSelectPlaceViewModel(SelectPlaceViewModel SelectPlaceViewModel) {
      // Moves the slot 0 listener to the new model so its property changes reach
      // onChangeSelectPlaceViewModel. Bit 1 then refreshes everything derived from the model.
      this.updateRegistration(0, SelectPlaceViewModel);
      this.mSelectPlaceViewModel = SelectPlaceViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(41);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeSelectPlaceViewModel((SelectPlaceViewModel)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeSelectPlaceViewModel(SelectPlaceViewModel SelectPlaceViewModel, int fieldId) {
      // Example: id 31 marks 32, which masks 113 and 97 contain, so the next pass rereads
      // isShowing and rewrites the old detail text. Id 0 marks the whole model; unlisted ids
      // return false and no rebind follows.
      switch(fieldId) {
      case 0:
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            break;
         }
      case 22:
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            break;
         }
      case 31:
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            break;
         }
      case 32:
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            break;
         }
      case 33:
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            break;
         }
      case 40:
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            break;
         }
      default:
         return false;
      }

      return true;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // From here dirtyFlags is a local copy. Bits above 64 set on it only record which side of
         // a condition was taken.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DebouncingOnClickListener searchClickListener = null;
      String titleOld = null;
      int detailOldTextColor = 0;
      SelectPlaceViewModel selectPlaceViewModel = this.mSelectPlaceViewModel;
      DebouncingOnClickListener detailOldClickListener = null;
      int mboundView3Visibility = 0;
      boolean hasNewPlace = false;
      int newPlaceVisibility;
      int ivSelectedVisibility;
      String titleNew;
      String detailNew;
      // 127 covers bits 1 to 64, so this block is skipped only when nothing is pending.
      if ((dirtyFlags & 127L) != 0L) {
         // Mask 65 is the model bit plus full refresh. Only these two update the selected icon,
         // the new detail, the old detail colour and the subtitle visibility.
         if ((dirtyFlags & 65L) != 0L) {
            boolean oldSelected;
            if (selectPlaceViewModel != null) {
               oldSelected = selectPlaceViewModel.isLoading();
               detailNew = selectPlaceViewModel.getSelectedName();
            } else {
               detailNew = null;
               oldSelected = false;
            }

            if ((dirtyFlags & 65L) != 0L) {
               if (oldSelected) {
                  dirtyFlags |= 65536L;
               } else {
                  dirtyFlags |= 32768L;
               }
            }

            // 8 and 0 are View.GONE and View.VISIBLE, so ivSelected is hidden while isLoading is
            // true.
            ivSelectedVisibility = oldSelected ? 8 : 0;
         } else {
            ivSelectedVisibility = 0;
            detailNew = null;
         }

         // Mask 81 adds bit 16, so the click listener is reread when it changes, as well as on a
         // new model or a full refresh.
         if ((dirtyFlags & 81L) != 0L && selectPlaceViewModel != null) {
            searchClickListener = selectPlaceViewModel.getClickListener();
         }

         if ((dirtyFlags & 67L) != 0L && selectPlaceViewModel != null) {
            titleOld = selectPlaceViewModel.getPlaceName();
         }

         if ((dirtyFlags & 73L) != 0L) {
            boolean oldSelected;
            if (selectPlaceViewModel != null) {
               oldSelected = selectPlaceViewModel.isLoading();
            } else {
               oldSelected = false;
            }

            if ((dirtyFlags & 73L) != 0L) {
               if (oldSelected) {
                  dirtyFlags |= 16384L;
               } else {
                  dirtyFlags |= 8192L;
               }
            }

            // mboundView3 is the reverse of ivSelected: it is shown while isLoading is true and
            // gone otherwise.
            mboundView3Visibility = oldSelected ? 0 : 8;
         }

         // Mask 113 includes bit 16 as well as 32, because the listener choice below needs
         // hasNewPlace even when only the listener changed. A null model leaves hasNewPlace false.
         if ((dirtyFlags & 113L) != 0L) {
            if (selectPlaceViewModel != null) {
               hasNewPlace = selectPlaceViewModel.isShowing();
            }

            if ((dirtyFlags & 97L) != 0L) {
               if (hasNewPlace) {
                  // Bit 256 marks that a new place is shown; it later decides whether
                  // getSelectedDetail is fetched.
                  dirtyFlags |= 256L;
               } else {
                  dirtyFlags |= 128L;
               }
            }

            if ((dirtyFlags & 65L) != 0L) {
               if (hasNewPlace) {
                  dirtyFlags = dirtyFlags | 1024L | 262144L;
               } else {
                  dirtyFlags = dirtyFlags | 512L | 131072L;
               }
            }

            if ((dirtyFlags & 81L) != 0L) {
               if (hasNewPlace) {
                  dirtyFlags |= 4096L;
               } else {
                  dirtyFlags |= 2048L;
               }
            }

            // With a new place, the old detail uses R.color.title and the new detail and subtitle
            // are visible. Without one, it uses R.color.dispatchBtn and both are gone.
            if ((dirtyFlags & 65L) != 0L) {
               if (hasNewPlace) {
                  detailOldTextColor = getColorFromResource(this.tvDetailOld, R.color.title);
               } else {
                  detailOldTextColor = getColorFromResource(this.tvDetailOld, R.color.dispatchBtn);
               }

               if (hasNewPlace) {
                  newPlaceVisibility = 0;
               } else {
                  newPlaceVisibility = 8;
               }
            } else {
               // This default is never applied, because newPlaceVisibility is written only under
               // mask 65, where it is computed above.
               newPlaceVisibility = 0;
            }
         } else {
            newPlaceVisibility = 0;
         }

         if ((dirtyFlags & 69L) != 0L && selectPlaceViewModel != null) {
            titleNew = selectPlaceViewModel.getPlaceDetail();
         } else {
            titleNew = null;
         }
      } else {
         // Reached only with no pending bits. Every write below is then skipped, so these defaults
         // never reach a view.
         hasNewPlace = false;
         titleNew = null;
         newPlaceVisibility = 0;
         detailNew = null;
         searchClickListener = null;
         titleOld = null;
         detailOldTextColor = 0;
         mboundView3Visibility = 0;
         ivSelectedVisibility = 0;
      }

      // The detail view is only clickable while no new place is shown.
      if ((dirtyFlags & 81L) != 0L) {
         detailOldClickListener = hasNewPlace ? null : searchClickListener;
      }

      // Bit 256 is set only when mask 97 matched and isShowing was true, so the selected detail is
      // fetched only in that case.
      String detailOld = (dirtyFlags & 256L) != 0L && selectPlaceViewModel != null ? selectPlaceViewModel.getSelectedDetail() : null;
      // Example: with bits 32 and isShowing false, bit 128 is set instead of 256. detailOld starts
      // null and is replaced by the click_to_search string, which is the only view text written in
      // that pass.
      if ((dirtyFlags & 97L) != 0L) {
         if (!hasNewPlace) {
            detailOld = this.tvDetailOld.getResources().getString(R.string.click_to_search);
         }
      } else {
         // When mask 97 missed, tvDetailOld's text is not written, so this null is never applied.
         detailOld = null;
      }

      if ((dirtyFlags & 65L) != 0L) {
         // These five writes share mask 65 because their values were all computed together under
         // that mask above.
         this.ivSelected.setVisibility(ivSelectedVisibility);
         TextViewBindingAdapter.setText(this.tvDetailNew, detailNew);
         this.tvDetailNew.setVisibility(newPlaceVisibility);
         this.tvDetailOld.setTextColor(detailOldTextColor);
         this.tvSubtitle.setVisibility(newPlaceVisibility);
      }

      if ((dirtyFlags & 67L) != 0L) {
         TextViewBindingAdapter.setText(this.tvTitleOld, titleOld);
      }

      if ((dirtyFlags & 69L) != 0L) {
         TextViewBindingAdapter.setText(this.tvTitleNew, titleNew);
      }

      if ((dirtyFlags & 73L) != 0L) {
         this.mboundView3.setVisibility(mboundView3Visibility);
      }

      if ((dirtyFlags & 81L) != 0L) {
         this.tvDetailOld.setOnClickListener(detailOldClickListener);
         // The subtitle keeps the search listener whether or not a new place is shown.
         this.tvSubtitle.setOnClickListener(searchClickListener);
      }

      if ((dirtyFlags & 97L) != 0L) {
         TextViewBindingAdapter.setText(this.tvDetailOld, detailOld);
      }

   }

   public static ActivitySelectBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root must carry this layout's binding tag; otherwise a RuntimeException reports the
      // tag it found.
      if (!"layout/activity_select_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ActivitySelectBinding(bindingComponent, view);
      }
   }
}
