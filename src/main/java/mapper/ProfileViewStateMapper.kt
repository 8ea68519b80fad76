package mapper

/**
 * The profile view model's mapper: the view model builds its state itself and calls no member.
 */
class ProfileViewStateMapper
