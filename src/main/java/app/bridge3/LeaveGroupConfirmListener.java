/*
 * Tertiary-button handler of the leave sheet: starts the leave request for the group id taken from
 * the info fetched before the sheet opened.
 */
package app.bridge3;

import com.vk.superapp.api.dto.group.WebGroupShortInfo;

import app.webapp.WebAppBottomSheet;

public final class LeaveGroupConfirmListener implements WebAppBottomSheet.ClickListener {

    final LeaveGroupCommand owner;
    final WebGroupShortInfo groupInfo;

    LeaveGroupConfirmListener(LeaveGroupCommand owner, WebGroupShortInfo groupInfo) {
        this.owner = owner;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onClick() {
        LeaveGroupCommand.leaveGroup(owner, groupInfo.getInfo().getId());
    }
}
