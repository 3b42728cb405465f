package events

/**
 * A row of the call detector's "contacts" table: a candidate whose contacts the recruiter has
 * opened (contact_id, phone_number, contact_name, img_url, temporary).
 */
data class CandidateOpenedEvent(
    val contactId: Long?,
    val phoneNumber: String?,
    val contactName: String?,
    val imgUrl: String?,
    val temporary: Boolean?
)
