/*
 * One a_2 implementation holds six unrelated actions, chosen by mode. Each action reads its two
 * untyped fields, first and second, as the types that mode expects. Most modes start background
 * work through e0_2.p and return q_2.INSTANCE at once. Mode 4 returns whatever
 * ContactDetailsFragment.onContactUpdated returns, and the last mode updates a call's state in
 * place. The caller must pair the mode with matching objects, or the casts throw
 * ClassCastException.
 */
package com.DravaVio.activity;

import android.telecom.Call;
import androidx.lifecycle.g1_2;
import com.DravaVio.adapter.BlockedNumberAdapter;
import com.DravaVio.adapter.BlockNumberCoroutine;
import com.DravaVio.adapter.ContactAdapter;
import com.DravaVio.adapter.RemoveContactsContinuation;
import com.DravaVio.fragments.ContactDetailsFragment;
import com.DravaVio.helper.CallLogLoader;
import com.DravaVio.helper.CallManager;
import com.google.common.util.concurrent.b_2;
import f5.a_2;
import java.util.ArrayList;
import kotlin.collections.n_2;
import kotlin.collections.o_2;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.f1_2;
import kotlinx.coroutines.scheduling.f;
import model.BlockNumberModel;
import model.CallHistory;
import model.Contact;
import u4.q_2;

public final class DeleteContactListener implements a_2 {
    public final int mode;
    public final Object first;
    public final Object second;

    public DeleteContactListener(Object obj, int mode, Object obj2) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override // f5.a_2
    public final Object invoke() {
        // Modes: 0 CallDialogScreen and number, 1 ContactDetailScreen and selected history, 2
        // adapter and blocked entry, 3 ContactAdapter and list, 4 Contact and fragment, other
        // CallManager and Call.
        switch (this.mode) {
            case 0:
                CallDialogScreen callDialogScreen = (CallDialogScreen) this.first;
                String phoneNumber = (String) this.second;
                int flags = CallDialogScreen.DEFAULT_FLAGS;
                // Starts CallDialogLoadLambda for the screen and phone number, then returns
                // without waiting for it to finish.
                e0_2.p(b_2.a(f.INSTANCE), null, new CallDialogLoadLambda(callDialogScreen, phoneNumber, null), 3);
                return q_2.INSTANCE;
            case 1:
                ContactDetailScreen this$0 = (ContactDetailScreen) this.first;
                ArrayList<CallHistory> selectCallHistory = (ArrayList) this.second;
                int tabIndex = ContactDetailScreen.DEFAULT_TAB_INDEX;
                ArrayList<CallHistory> arrayList = new ArrayList<>();
                // Only entries whose getViewType() is 2 are kept. For example, entries with view
                // types 1, 2, 2 and ids 5, 7, 9 give ids [7, 9].
                for (CallHistory callHistory : selectCallHistory) {
                    if (callHistory.getViewType() == 2) {
                        arrayList.add(callHistory);
                    }
                }
                ArrayList callHistoryIds = new ArrayList(o_2.z(arrayList, 10));
                for (CallHistory callHistory : arrayList) {
                    callHistoryIds.add(Integer.valueOf(callHistory.getId()));
                }
                ArrayList allCallIds = new ArrayList();
                // allCallIds starts empty and is filled only through n_2.W from callHistoryIds;
                // that list, not callHistoryIds, is what the loader receives.
                n_2.W(callHistoryIds, allCallIds);
                CallLogLoader callLogLoader = new CallLogLoader(this$0);
                g1_2 callback = new g1_2(4, this$0);
                // The loader is given the screen and a g1_2 built from 4 and the same screen, so
                // results return to that ContactDetailScreen.
                callLogLoader.runInBackground(allCallIds, callback);
                return q_2.INSTANCE;
            case 2:
                BlockedNumberAdapter blockedNumberAdapter = (BlockedNumberAdapter) this.first;
                BlockNumberModel blockedModel = (BlockNumberModel) this.second;
                blockedNumberAdapter.getClass();
                e0_2.p(b_2.a(f.INSTANCE), null, new BlockNumberCoroutine(blockedNumberAdapter, blockedModel, null), 3);
                return q_2.INSTANCE;
            case 3:
                ContactAdapter contactAdapter = (ContactAdapter) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                f defaultScheduler = f.INSTANCE;
                f1_2 scope = f1_2.INSTANCE;
                // Unlike modes 0 and 2, this call passes f1_2.INSTANCE and f.INSTANCE as separate
                // arguments with a final value of 2, so the launch calls are not interchangeable.
                e0_2.p(scope, defaultScheduler, new RemoveContactsContinuation(contactAdapter, arrayList2, null), 2);
                return q_2.INSTANCE;
            case 4:
                return ContactDetailsFragment.onContactUpdated((Contact) this.first, (ContactDetailsFragment) this.second);
            default:
                ((CallManager) this.first).updateCallState((Call) this.second, 2);
                return q_2.INSTANCE;
        }
    }
}
