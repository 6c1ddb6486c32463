package app.filter

// Returns the class descriptor behind a type, or null when the type has none.
internal object ResultCastFunction : (kg.z) -> xe.c_2? {
	override fun invoke(type: kg.z): xe.c_2? {
		// The safe cast gives null instead of throwing for any other result type.
		return type.K0().r() as? xe.c_2
	}
}
