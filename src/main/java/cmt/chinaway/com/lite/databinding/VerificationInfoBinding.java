/*
 * Shows a driver's verification details from a DriverInfoViewModel. setViewModel stores the model
 * and requests a rebind. executeBindings then reads fifteen LiveData values from the model,
 * registers each under local ids 0 to 14, and writes them to text views, image loads and
 * visibility switches. A later change in a registered LiveData comes back through onFieldChange,
 * which sets only that id's dirty bit, so the next pass touches only the views fed by that value.
 * The verify status and check type choose which sections are visible, and a click on the submit
 * view goes through onItemClick to the model's onReUploadClick.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.generated.callback.OnItemClickListener;
import cmt.chinaway.com.lite.module.verification.viewmodel.DriverInfoViewModel;
import cmt.chinaway.com.lite.ui.view.FormLabel;
import cmt.chinaway.com.lite.util.ImageBindings;

public class VerificationInfoBinding extends DriverInfoBinding implements OnItemClickListener.ClickCallback {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * These views have ids but no expressions. They fill slots 22 to 46 of the array from
	 * mapBindings, after the 22 tagged views in slots 0 to 21.
	 */
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		viewsWithIds.put(R.id.topTv, 22);
		viewsWithIds.put(R.id.topTv2, 23);
		viewsWithIds.put(R.id.idCardInfoTv, 24);
		viewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.divider, 25);
		viewsWithIds.put(R.id.driverLicenceAndQualiCertTv, 26);
		viewsWithIds.put(R.id.frontTv, 27);
		viewsWithIds.put(R.id.info_id_card_label, 28);
		viewsWithIds.put(R.id.info_divider_1, 29);
		viewsWithIds.put(R.id.info_driver_name_label, 30);
		viewsWithIds.put(R.id.info_divider_2, 31);
		viewsWithIds.put(R.id.info_permit_car_type_label, 32);
		viewsWithIds.put(R.id.info_divider_3, 33);
		viewsWithIds.put(R.id.info_cert_authority_label, 34);
		viewsWithIds.put(R.id.info_divider_4, 35);
		viewsWithIds.put(R.id.info_driving_valid_from_label, 36);
		viewsWithIds.put(R.id.info_divider_5, 37);
		viewsWithIds.put(R.id.info_driving_valid_to_label, 38);
		viewsWithIds.put(R.id.info_divider_6, 39);
		viewsWithIds.put(R.id.info_phone_num_label, 40);
		viewsWithIds.put(R.id.info_divider_7, 41);
		viewsWithIds.put(R.id.info_authentication_way_container, 42);
		viewsWithIds.put(R.id.info_authentication_way_label, 43);
		viewsWithIds.put(R.id.info_divider_8, 44);
		viewsWithIds.put(R.id.info_cert_photo_label, 45);
		viewsWithIds.put(R.id.info_qualification_cert_no_label, 46);
	}
	
	/**
	 * Bits 0 to 14 follow LiveData ids 0 to 14, bit 15 (32768) marks the view model and bit 16
	 * (65536) a full rebind. The constructor's invalidateAll replaces the starting -1 with bit 16.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final ScrollView scrollView;
	@NonNull
	private final ConstraintLayout contentLayout;
	@NonNull
	private final Group optionsGroup;
	@NonNull
	private final ConstraintLayout footerLayout;
	@NonNull
	private final TextView submitTv;
	/**
	 * The listener is built once in the constructor and attached to submitTv only on a full
	 * rebind, because it depends on no data value.
	 */
	@Nullable
	private final View.OnClickListener clickListener;
	
	public VerificationInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
		// 47 is the full slot count: 22 tagged views plus the 25 id-mapped views listed above.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 47, includes, viewsWithIds));
	}
	
	private VerificationInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] objects) {
		// 15 is the number of observable slots the base class keeps, matching ids 0 to 14 in the
		// updateLiveDataRegistration calls below.
		super(bindingComponent, view, 15
		, (View) objects[25]
		, (TextView) objects[26]
		, (TextView) objects[27]
		, (TextView) objects[24]
		, (ConstraintLayout) objects[42]
		, (TextView) objects[16]
		, (FormLabel) objects[43]
		, (TextView) objects[12]
		, (FormLabel) objects[34]
		, (ImageView) objects[18]
		, (ConstraintLayout) objects[17]
		, (FormLabel) objects[45]
		, (View) objects[29]
		, (View) objects[31]
		, (View) objects[33]
		, (View) objects[35]
		, (View) objects[37]
		, (View) objects[39]
		, (View) objects[41]
		, (View) objects[44]
		, (ImageView) objects[6]
		, (TextView) objects[9]
		, (FormLabel) objects[30]
		, (TextView) objects[13]
		, (FormLabel) objects[36]
		, (TextView) objects[14]
		, (FormLabel) objects[38]
		, (ImageView) objects[5]
		, (TextView) objects[8]
		, (ImageView) objects[4]
		, (FormLabel) objects[28]
		, (TextView) objects[11]
		, (FormLabel) objects[32]
		, (TextView) objects[15]
		, (FormLabel) objects[40]
		, (TextView) objects[21]
		, (FormLabel) objects[46]
		, (TextView) objects[19]
		, (ConstraintLayout) objects[20]
		, (ImageView) objects[7]
		, (TextView) objects[22]
		, (TextView) objects[23]);
		// Each bound view's binding tag is cleared once mapBindings has located it, and setRootTag
		// then ties the root view to this binding.
		this.tvLabel1.setTag(null);
		this.tvLabel2.setTag(null);
		this.ivAvatar.setTag(null);
		this.layoutPhoto.setTag(null);
		this.ivPhoto1.setTag(null);
		this.tvValue1.setTag(null);
		this.tvValue2.setTag(null);
		this.tvValue3.setTag(null);
		this.ivPhoto2.setTag(null);
		this.tvValue4.setTag(null);
		this.ivPhoto3.setTag(null);
		this.labelValue5.setTag(null);
		this.labelValue2.setTag(null);
		this.labelValue3.setTag(null);
		this.scrollView = (ScrollView) objects[0];
		this.scrollView.setTag(null);
		this.contentLayout = (ConstraintLayout) objects[1];
		this.contentLayout.setTag(null);
		this.optionsGroup = (Group) objects[10];
		this.optionsGroup.setTag(null);
		this.footerLayout = (ConstraintLayout) objects[2];
		this.footerLayout.setTag(null);
		this.submitTv = (TextView) objects[3];
		this.submitTv.setTag(null);
		this.tvValue8.setTag(null);
		this.layoutFooter.setTag(null);
		this.ivFooter.setTag(null);
		setRootTag(view);
		// The listener is created before invalidateAll so it exists by the first binding pass,
		// which attaches it to submitTv.
		this.clickListener = new OnItemClickListener(this, 1);
		this.invalidateAll();
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 8, the view model, is accepted; any other id returns false.
		if (8 == variableId) {
			setViewModel((DriverInfoViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
	
	@Override
	public void setViewModel(@Nullable DriverInfoViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 15 is part of every LiveData mask in executeBindings, so a new model re-reads
			// all fifteen values and moves each registration to the new model's LiveData.
			dirtyFlags |= 32768;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}
	
	public void invalidateAll() {
		synchronized (this) {
			// Assigning bit 16 alone is enough for a full pass, because bit 16 appears in every
			// mask, including the 0x10000 test that attaches the submit listener.
			dirtyFlags = 65536;
		}
		// requestRebind hands scheduling to the base class, so the flags set here take effect when
		// executeBindings next runs.
		requestRebind();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id given to updateLiveDataRegistration, so case n handles the
		// LiveData registered under n. Id 13 holds an Integer and the others hold Strings.
		switch (localFieldId) {
			case 0:
				return onChangeLiveData0((MutableLiveData<String>) object, fieldId);
			case 1:
				return onChangeLiveData1((MutableLiveData<String>) object, fieldId);
			case 2:
				return onChangeLiveData2((MutableLiveData<String>) object, fieldId);
			case 3:
				return onChangeLiveData3((MutableLiveData<String>) object, fieldId);
			case 4:
				return onChangeLiveData4((MutableLiveData<String>) object, fieldId);
			case 5:
				return onChangeLiveData5((MutableLiveData<String>) object, fieldId);
			case 6:
				return onChangeLiveData6((MutableLiveData<String>) object, fieldId);
			case 7:
				return onChangeLiveData7((MutableLiveData<String>) object, fieldId);
			case 8:
				return onChangeLiveData8((MutableLiveData<String>) object, fieldId);
			case 9:
				return onChangeLiveData9((MutableLiveData<String>) object, fieldId);
			case 10:
				return onChangeLiveData10((MutableLiveData<String>) object, fieldId);
			case 11:
				return onChangeLiveData11((MutableLiveData<String>) object, fieldId);
			case 12:
				return onChangeLiveData12((MutableLiveData<String>) object, fieldId);
			case 13:
				return onChangeLiveData13((MutableLiveData<Integer>) object, fieldId);
			case 14:
				return onChangeLiveData14((MutableLiveData<String>) object, fieldId);
		}
		return false;
	}
	
	private boolean onChangeLiveData0(MutableLiveData<String> liveData0, int fieldId) {
		// fieldId 0 means the LiveData value itself changed. Setting bit 0 marks only the start
		// date text, and returning true tells the base class to schedule a rebind.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1;
			}
			return true;
		}
		// Any other fieldId is ignored and returns false, so no rebind is requested.
		return false;
	}
	
	private boolean onChangeLiveData1(MutableLiveData<String> liveData1, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData2(MutableLiveData<String> liveData2, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData3(MutableLiveData<String> liveData3, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData4(MutableLiveData<String> liveData4, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 16;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData5(MutableLiveData<String> liveData5, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 32;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData6(MutableLiveData<String> liveData6, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 64;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData7(MutableLiveData<String> liveData7, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 128;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData8(MutableLiveData<String> liveData8, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 256;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData9(MutableLiveData<String> liveData9, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 512;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData10(MutableLiveData<String> liveData10, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 1024;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData11(MutableLiveData<String> liveData11, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 2048;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData12(MutableLiveData<String> liveData12, int fieldId) {
		// Bit 12 (4096) feeds only mask 0x19000, so it refreshes labelValue5 with the permit car
		// type.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 4096;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData13(MutableLiveData<Integer> liveData13, int fieldId) {
		// Bit 13 (8192) is the verify status. It appears in masks 0x1a100 and 0x1a000, so a status
		// change refreshes tvLabel1's text and the status-driven visibilities.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 8192;
			}
			return true;
		}
		return false;
	}
	
	private boolean onChangeLiveData14(MutableLiveData<String> liveData14, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 16384;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public final void onItemClick(int position, View view) {
		// The field is read once into a local, so the null check and the call use the same model.
		// With no model set, the click does nothing.
		final DriverInfoViewModel viewModel = this.viewModel;
		boolean viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {
			viewModel.onReUploadClick();
		}
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are copied and cleared under the lock, so a LiveData change arriving mid-pass
		// leaves its bit set for the next executeBindings.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final DriverInfoViewModel viewModel = this.viewModel;
		java.lang.Integer viewModelVerifyStatus = null;
		java.lang.String driverContact = null;
		java.lang.String photoGuarantorUrlBack = null;
		java.lang.String viewModelQuaCertNo = null;
		java.lang.String frontTitle = null;
		java.lang.String value2 = null;
		java.lang.String invalidDate = null;
		java.lang.String photo3Url = null;
		java.lang.String viewModelRealNameCheckType = null;
		java.lang.String viewModelDriverName1 = null;
		java.lang.String idNoValue6 = null;
		java.lang.String viewModelIssuingUnit = null;
		int statusVisibleNull = 0;
		java.lang.String discardCardNo = null;
		java.lang.String viewModelAvatarUrl = null;
		int statusVisibleNullViewModelIdcardPending = 0;
		int pendingVISIBLEViewModelVerifyStatusF0Pending = 0;
		java.lang.String viewModelPermitCarType = null;
		int verifyStatusValueViewModelVerifyStatusF0 = 0;
		
		// 0x1ffff covers bits 0 to 16. Any value not re-read in this pass keeps its null or 0
		// default, and the matching view write below is skipped.
		if ((dirtyFlags & 0x1ffffL) != 0) {
			// Each mask is the LiveData's own bit plus bits 15 and 16. For example, 0x18001 =
			// 0x10000 | 0x8000 | 0x1, so the start date is re-read on its own change, on a new
			// model, or on invalidateAll.
			if ((dirtyFlags & 0x18001L) != 0) {
				LiveData startDateData = null;
				if (viewModel != null) {
					// read viewModel.startDate
					startDateData = viewModel.getStartDate();
				}
				
				// Registering under id 0 replaces any earlier observer in that slot. With a null
				// model the null argument drops the old registration, so the previous model's
				// LiveData stops triggering rebinds.
				updateLiveDataRegistration(0, startDateData);
				
				if (startDateData != null) {
					// getValue can be null before the LiveData holds a value; tvValue2 then
					// receives null text.
					value2 = (String) startDateData.getValue();
				}
			}
			if ((dirtyFlags & 0x18002L) != 0) {
				LiveData driverContactData = null;
				if (viewModel != null) {
					// read viewModel.driverContact
					driverContactData = viewModel.getDriverPhone();
				}
				
				updateLiveDataRegistration(1, driverContactData);
				
				if (driverContactData != null) {
					driverContact = (String) driverContactData.getValue();
				}
			}
			if ((dirtyFlags & 0x18004L) != 0) {
				LiveData quaCertNoData = null;
				if (viewModel != null) {
					// read viewModel.quaCertNo
					quaCertNoData = viewModel.getQuaCertNo();
				}
				
				updateLiveDataRegistration(2, quaCertNoData);
				
				if (quaCertNoData != null) {
					viewModelQuaCertNo = (String) quaCertNoData.getValue();
				}
			}
			if ((dirtyFlags & 0x18008L) != 0) {
				LiveData driverName1Data = null;
				if (viewModel != null) {
					// read viewModel.driverName1
					driverName1Data = viewModel.getDriverName3();
				}
				
				updateLiveDataRegistration(3, driverName1Data);
				
				if (driverName1Data != null) {
					viewModelDriverName1 = (String) driverName1Data.getValue();
				}
			}
			if ((dirtyFlags & 0x18010L) != 0) {
				LiveData discardCardNoData = null;
				if (viewModel != null) {
					// read viewModel.discardCardNo
					discardCardNoData = viewModel.getIdCardFrontPic();
				}
				
				updateLiveDataRegistration(4, discardCardNoData);
				
				if (discardCardNoData != null) {
					discardCardNo = (String) discardCardNoData.getValue();
				}
			}
			if ((dirtyFlags & 0x18020L) != 0) {
				LiveData idNoData = null;
				if (viewModel != null) {
					// read viewModel.idNo
					idNoData = viewModel.getDriverCardLive();
				}
				
				updateLiveDataRegistration(5, idNoData);
				
				if (idNoData != null) {
					idNoValue6 = (String) idNoData.getValue();
				}
			}
			if ((dirtyFlags & 0x18040L) != 0) {
				LiveData photoGuarantorUrlBackData = null;
				if (viewModel != null) {
					// read viewModel.photoGuarantorUrlBack
					photoGuarantorUrlBackData = viewModel.getIdCardBackPic();
				}
				
				updateLiveDataRegistration(6, photoGuarantorUrlBackData);
				
				if (photoGuarantorUrlBackData != null) {
					photoGuarantorUrlBack = (String) photoGuarantorUrlBackData.getValue();
				}
			}
			if ((dirtyFlags & 0x18080L) != 0) {
				LiveData frontTitleData = null;
				if (viewModel != null) {
					// read viewModel.frontTitle
					frontTitleData = viewModel.getQualificationPic();
				}
				
				updateLiveDataRegistration(7, frontTitleData);
				
				if (frontTitleData != null) {
					frontTitle = (String) frontTitleData.getValue();
				}
			}
			// Check type and verify status are read together because setStatusText needs both for
			// tvLabel1. Mask 0x1a100 is bit 8 plus bit 13 plus bits 15 and 16.
			if ((dirtyFlags & 0x1a100L) != 0) {
				LiveData realNameCheckTypeData = null;
				LiveData verifyStatusData = null;
				if (viewModel != null) {
					// read viewModel.realNameCheckType
					realNameCheckTypeData = viewModel.getRealNameCheckType();
					// read viewModel.verifyStatus
					verifyStatusData = viewModel.getProgress();
				}
				
				updateLiveDataRegistration(8, realNameCheckTypeData);
				updateLiveDataRegistration(13, verifyStatusData);
				
				if (realNameCheckTypeData != null) {
					viewModelRealNameCheckType = (String) realNameCheckTypeData.getValue();
				}
				if (verifyStatusData != null) {
					viewModelVerifyStatus = (Integer) verifyStatusData.getValue();
				}
				
				// Only bit 8 or the shared bits recompute the photo layout visibility. When only
				// bit 13 is set, statusVisibleNull keeps its default 0, but it is not written
				// either, because the layoutPhoto write uses the same 0x18100 test.
				long checkTypeDirty = dirtyFlags & 0x18100L;
				if (checkTypeDirty != 0) {
					boolean verifyTypeValueF0 = false;
					// equals is called on the literal, so a null check type leaves the flag false
					// and layoutPhoto is set to GONE (8).
					if (viewModelRealNameCheckType != null) {
						// read "profileId".equals(viewModel.realNameCheckType)
						verifyTypeValueF0 = viewModelRealNameCheckType.equals("profileId");
					}
					if (checkTypeDirty != 0) {
						dirtyFlags |= verifyTypeValueF0 ? 0x1000000L : 0x800000L;
					}
					// the photo layout is only shown for the "profileId" check type
					statusVisibleNull = verifyTypeValueF0 ? 0 : 8;
				}
				
				long verifyStatusDirty = dirtyFlags & 0x1a000L;
				if (verifyStatusDirty != 0) {
					// safeUnbox turns a null status into 0, which matches none of 1, 2 or 3, so
					// every status-driven view becomes GONE (8).
					int verifyStatusValue = ViewDataBinding.safeUnbox(viewModelVerifyStatus);
					// Worked example: status 2 gives statusIsTwo = 1. footerLayout is then VISIBLE
					// (0), while contentLayout, optionsGroup, tvValue8 and layoutFooter are GONE
					// (8).
					int statusIsOne = verifyStatusValue == 1 ? 1 : 0;
					int statusIsThree = verifyStatusValue == 3 ? 1 : 0;
					int statusIsTwo = verifyStatusValue == 2 ? 1 : 0;
					if (verifyStatusDirty != 0) {
						dirtyFlags |= statusIsOne != 0 ? 0x100000L : 0x80000L;
					}
					if ((dirtyFlags & 0x1a000L) != 0) {
						dirtyFlags |= statusIsThree != 0 ? 0x400000L : 0x200000L;
					}
					if ((dirtyFlags & 0x1a000L) != 0) {
						dirtyFlags |= statusIsTwo != 0 ? 0x40000L : 0x20000L;
					}
					// each status value shows its own section
					statusVisibleNullViewModelIdcardPending = statusIsOne != 0 ? 0 : 8;
					verifyStatusValueViewModelVerifyStatusF0 = statusIsThree != 0 ? 0 : 8;
					pendingVISIBLEViewModelVerifyStatusF0Pending = statusIsTwo != 0 ? 0 : 8;
				}
			}
			if ((dirtyFlags & 0x18200L) != 0) {
				LiveData avatarUrlData = null;
				if (viewModel != null) {
					// read viewModel.avatarUrl
					avatarUrlData = viewModel.getProfiledPic();
				}
				
				updateLiveDataRegistration(9, avatarUrlData);
				
				if (avatarUrlData != null) {
					viewModelAvatarUrl = (String) avatarUrlData.getValue();
				}
			}
			if ((dirtyFlags & 0x18400L) != 0) {
				LiveData issuingUnitData = null;
				if (viewModel != null) {
					// read viewModel.issuingUnit
					issuingUnitData = viewModel.getIssuingUnit2();
				}
				
				updateLiveDataRegistration(10, issuingUnitData);
				
				if (issuingUnitData != null) {
					viewModelIssuingUnit = (String) issuingUnitData.getValue();
				}
			}
			if ((dirtyFlags & 0x18800L) != 0) {
				LiveData invalidDateData = null;
				if (viewModel != null) {
					// read viewModel.invalidDate
					invalidDateData = viewModel.getInvalidDate();
				}
				
				updateLiveDataRegistration(11, invalidDateData);
				
				if (invalidDateData != null) {
					invalidDate = (String) invalidDateData.getValue();
				}
			}
			if ((dirtyFlags & 0x19000L) != 0) {
				LiveData permitCarTypeData = null;
				if (viewModel != null) {
					// read viewModel.permitCarType
					permitCarTypeData = viewModel.getPermitCarType();
				}
				
				updateLiveDataRegistration(12, permitCarTypeData);
				
				if (permitCarTypeData != null) {
					viewModelPermitCarType = (String) permitCarTypeData.getValue();
				}
			}
			// The driver licence picture is tracked by bit 14 (0x4000), so its mask with the
			// shared bits is 0x1c000.
			if ((dirtyFlags & 0x1c000L) != 0) {
				LiveData photo3UrlData = null;
				if (viewModel != null) {
					// read viewModel.photo3Url
					photo3UrlData = viewModel.getDriverLicensePic();
				}
				
				updateLiveDataRegistration(14, photo3UrlData);
				
				if (photo3UrlData != null) {
					photo3Url = (String) photo3UrlData.getValue();
				}
			}
		}
		// The view writes reuse the read masks, so a view changes only when the value it shows was
		// re-read in this pass. Otherwise a default null would overwrite text or images that are
		// still current.
		if ((dirtyFlags & 0x1a100L) != 0) {
			DriverInfoViewModel.setStatusText(this.tvLabel1, viewModelRealNameCheckType, viewModelVerifyStatus);
		}
		if ((dirtyFlags & 0x18400L) != 0) {
			TextViewBindingAdapter.setText(this.tvLabel2, viewModelIssuingUnit);
		}
		if ((dirtyFlags & 0x18200L) != 0) {
			ImageBindings.loadImage(this.ivAvatar, viewModelAvatarUrl);
		}
		if ((dirtyFlags & 0x18100L) != 0) {
			this.layoutPhoto.setVisibility(statusVisibleNull);
		}
		if ((dirtyFlags & 0x18010L) != 0) {
			ImageBindings.loadImage(this.ivPhoto1, discardCardNo);
		}
		if ((dirtyFlags & 0x18008L) != 0) {
			TextViewBindingAdapter.setText(this.tvValue1, viewModelDriverName1);
		}
		if ((dirtyFlags & 0x18001L) != 0) {
			TextViewBindingAdapter.setText(this.tvValue2, value2);
		}
		if ((dirtyFlags & 0x18800L) != 0) {
			TextViewBindingAdapter.setText(this.tvValue3, invalidDate);
		}
		if ((dirtyFlags & 0x18040L) != 0) {
			ImageBindings.loadImage(this.ivPhoto2, photoGuarantorUrlBack);
		}
		if ((dirtyFlags & 0x18020L) != 0) {
			TextViewBindingAdapter.setText(this.tvValue4, idNoValue6);
		}
		if ((dirtyFlags & 0x1c000L) != 0) {
			ImageBindings.loadImage(this.ivPhoto3, photo3Url);
		}
		if ((dirtyFlags & 0x19000L) != 0) {
			TextViewBindingAdapter.setText(this.labelValue5, viewModelPermitCarType);
		}
		if ((dirtyFlags & 0x18002L) != 0) {
			TextViewBindingAdapter.setText(this.labelValue2, driverContact);
		}
		if ((dirtyFlags & 0x18004L) != 0) {
			TextViewBindingAdapter.setText(this.labelValue3, viewModelQuaCertNo);
		}
		// contentLayout follows status 1 and footerLayout status 2, while optionsGroup, tvValue8
		// and layoutFooter share the status 3 result.
		if ((dirtyFlags & 0x1a000L) != 0) {
			this.contentLayout.setVisibility(statusVisibleNullViewModelIdcardPending);
			this.optionsGroup.setVisibility(verifyStatusValueViewModelVerifyStatusF0);
			this.footerLayout.setVisibility(pendingVISIBLEViewModelVerifyStatusF0Pending);
			this.tvValue8.setVisibility(verifyStatusValueViewModelVerifyStatusF0);
			this.layoutFooter.setVisibility(verifyStatusValueViewModelVerifyStatusF0);
		}
		// Only the full-rebind bit attaches the click listener, so it is set after construction
		// and again on each invalidateAll.
		if ((dirtyFlags & 0x10000L) != 0) {
			this.submitTv.setOnClickListener(clickListener);
		}
		// ivFooter shows the value read from getQualificationPic under bit 7.
		if ((dirtyFlags & 0x18080L) != 0) {
			ImageBindings.loadImage(this.ivFooter, frontTitle);
		}
	}
}
