package ad.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Contact;
import model.CallInfo;

/**
 * One class serves several callbacks; caseIndex picks the branch and fixes how firstArg, secondArg
 * and thirdArg are cast. (The ad SDK's ipinfo.io lookup, case 0, is not part of this app's build.)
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
        // Every index takes the contact branch, so arguments built for another case end in a
        // ClassCastException there.
        switch (this.caseIndex) {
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
