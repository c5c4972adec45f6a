package ad.tracking;

import android.content.Context;

import androidx.lifecycle.g1_2;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.l1_2;
import okhttp3.m1_2;

import u4.Unit;

import f5.Function1;

import androidx.room.support.i_2;

import model.Contact;
import model.CallInfo;

/**
 * One class serves several callbacks; caseIndex picks the branch and fixes how firstArg, secondArg
 * and thirdArg are cast.
 */
public final class BaseScreenLongClickListener implements Function1 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public BaseScreenLongClickListener(Object first, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every index other than 0 takes the contact branch, so arguments built for another case
        // end in a ClassCastException there.
        switch (this.caseIndex) {
            case 0:
                // Requests the ipinfo.io details for the received address
                ApiClient apiClient = (ApiClient) this.firstArg;
                Context context = (Context) this.secondArg;
                g1_2 target = (g1_2) this.thirdArg;
                String address = (String) obj;
                // A null address sends nothing, and Unit is still returned.
                if (address != null) {
                    i_2 resultHandler = new i_2(context, 1, target);
                    l1_2 requestBuilder = new l1_2();
                    requestBuilder.f("https://ipinfo.io/" + address + "/json");
                    m1_2 request = requestBuilder.a();
                    // Enqueued through FirebasePerfOkHttpClient, so the call runs asynchronously
                    // and is timed by Firebase Performance.
                    FirebasePerfOkHttpClient.enqueue(apiClient.httpClient.v(request), new BaseScreenActionFunction(resultHandler));
                }
                return Unit.INSTANCE;
            default:
                // Without a matching contact the number also stands in for the name
                Function1 callback = (Function1) this.firstArg;
                String phoneNumber = (String) this.secondArg;
                Integer slotIndex = (Integer) this.thirdArg;
                Contact contact = (Contact) obj;
                if (contact != null) {
                    callback.invoke(new CallInfo(contact.getNameStyle(), contact.getCompanyName(), phoneNumber, slotIndex));
                } else {
                    callback.invoke(new CallInfo(phoneNumber, "", phoneNumber, slotIndex));
                }
                return Unit.INSTANCE;
        }
    }
}
