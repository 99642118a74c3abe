package fentavan.netease.nim.uikit.business.team.helper;

import java.util.ArrayList;

import fentavan.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

public final class TeamHelper {

    private TeamHelper() {
    }

    /**
     * The picker option for creating a team: the members already in it (may be null) and at most
     * capacity picks.
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> members, int capacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.alreadySelectedAccounts = members;
        option.maxSelectNum = capacity;
        return option;
    }
}
