package com.solvanor.android.app.contacts;

import java.util.List;

/** A person of the phone book: the name it shows and the numbers and addresses it can be reached at. */
public class ContactItem {

    /** One way to reach a contact: a phone number or an e-mail address. */
    public static class Contactable {
        public enum Type {
            PHONE, EMAIL
        }

        private final Type type;
        private final String address;

        public Contactable(Type type, String address) {
            this.type = type;
            this.address = address;
        }

        public Type getType() {
            return type;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public String toString() {
            return address;
        }
    }

    private final String displayName;
    private final List<Contactable> localContactContactables;

    public ContactItem(String displayName, List<Contactable> localContactContactables) {
        this.displayName = displayName;
        this.localContactContactables = localContactContactables;
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<Contactable> getLocalContactContactables() {
        return localContactContactables;
    }
}
