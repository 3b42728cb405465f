/*
 * Approval callback for the group-messages dialog. It treats its argument as the list of intents
 * the user chose and forwards it, with the group captured at creation, to
 * GroupMessagesPermission.onIntentsAllowed, which saves them.
 */
package app.bridge3;

import com.vk.superapp.api.dto.group.WebGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IntentsAllowedCallback extends Lambda
		implements Function1
{
	final GroupMessagesPermission owner;
	final WebGroup group;

	IntentsAllowedCallback(GroupMessagesPermission groupMessagesPermission, WebGroup webGroup)
{
        super(1);
        this.owner = groupMessagesPermission;
		this.group = webGroup;
    }

	@Override
	public final Object invoke(Object object)
	{
		// An argument that is not a List throws ClassCastException here.
		List allowedIntents = (List)object;
		GroupMessagesPermission.onIntentsAllowed(owner, group, allowedIntents);
		return Unit.INSTANCE;
	}
}
