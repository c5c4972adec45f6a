/*
 * One Function0 implementation holds six unrelated actions, chosen by mode. Each action reads its
 * two untyped fields, first and second, as the types that mode expects. Most modes start background
 * work through BuildersKt.launch and return Unit.INSTANCE at once. Mode 4 runs
 * ContactDetailsFragment.onContactUpdated, and the last mode updates a call's state in
 * place. The caller must pair the mode with matching objects, or the casts throw
 * ClassCastException.
 */
package com.DravaVio.activity;

import android.telecom.Call;
import com.DravaVio.adapter.BlockedNumberAdapter;
import com.DravaVio.adapter.BlockNumberCoroutine;
import com.DravaVio.adapter.ContactAdapter;
import com.DravaVio.adapter.RemoveContactsContinuationKt;
import com.DravaVio.fragments.ContactDetailsFragment;
import com.DravaVio.helper.CallLogLoader;
import com.DravaVio.helper.CallManager;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import model.BlockNumberModel;
import model.CallHistory;
import model.Contact;

public final class DeleteContactListener implements Function0<Unit> {
    public final int mode;
    public final Object first;
    public final Object second;

    public DeleteContactListener(Object obj, int mode, Object obj2) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Modes: 0 CallDialogScreen and number, 1 ContactDetailScreen and selected history, 2
        // adapter and blocked entry, 3 ContactAdapter and list, 4 Contact and fragment, other
        // CallManager and Call.
        switch (this.mode) {
            case 0:
                CallDialogScreen callDialogScreen = (CallDialogScreen) this.first;
                String phoneNumber = (String) this.second;
                // Starts CallDialogLoadLambda for the screen and phone number, then returns
                // without waiting for it to finish.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CallDialogLoadLambdaKt.loadCallDialog(callDialogScreen, phoneNumber, continuation));
                return Unit.INSTANCE;
            case 1:
                ContactDetailScreen this$0 = (ContactDetailScreen) this.first;
                ArrayList<CallHistory> selectCallHistory = (ArrayList) this.second;
                ArrayList<CallHistory> arrayList = new ArrayList<>();
                // Only entries whose getViewType() is 2 are kept. For example, entries with view
                // types 1, 2, 2 and ids 5, 7, 9 give ids [7, 9].
                for (CallHistory callHistory : selectCallHistory) {
                    if (callHistory.getViewType() == 2) {
                        arrayList.add(callHistory);
                    }
                }
                ArrayList<Integer> callHistoryIds = new ArrayList<>(arrayList.size());
                for (CallHistory callHistory : arrayList) {
                    callHistoryIds.add(Integer.valueOf(callHistory.getId()));
                }
                ArrayList<Integer> allCallIds = new ArrayList<>();
                // allCallIds starts empty and is filled from callHistoryIds; that list, not
                // callHistoryIds, is what the loader receives.
                allCallIds.addAll(callHistoryIds);
                CallLogLoader callLogLoader = new CallLogLoader(this$0);
                // The call-log rows are deleted off the main thread; the callback then reloads the
                // history of that same ContactDetailScreen.
                callLogLoader.deleteCalls(allCallIds, () -> {
                    this$0.updateHistoryForContact();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            case 2:
                BlockedNumberAdapter blockedNumberAdapter = (BlockedNumberAdapter) this.first;
                BlockNumberModel blockedModel = (BlockNumberModel) this.second;
                blockedNumberAdapter.getClass();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new BlockNumberCoroutine(blockedNumberAdapter, blockedModel).run(continuation));
                return Unit.INSTANCE;
            case 3:
                ContactAdapter contactAdapter = (ContactAdapter) this.first;
                ArrayList arrayList2 = (ArrayList) this.second;
                // Unlike modes 0 and 2, this runs in GlobalScope with Dispatchers.Default passed as
                // the context, so the launch calls are not interchangeable.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> RemoveContactsContinuationKt.removeContacts(contactAdapter, arrayList2, continuation));
                return Unit.INSTANCE;
            case 4:
                ((ContactDetailsFragment) this.second).onContactUpdated((Contact) this.first);
                return Unit.INSTANCE;
            default:
                ((CallManager) this.first).processIncomingCall((Call) this.second, 2);
                return Unit.INSTANCE;
        }
    }
}
