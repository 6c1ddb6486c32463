package app.ui.components

/**
 * Each call returns a new ActionAdapter, so no instance is shared between callers.
 */
class ActionAdapterFactory : () -> ActionList.ActionAdapter {
    override fun invoke(): ActionList.ActionAdapter {
        return ActionList.ActionAdapter()
    }
}
