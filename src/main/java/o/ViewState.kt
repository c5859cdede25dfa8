package o

import android.os.Bundle

/** The saved state of a core fragment's view, as o.StateHolder hands it out; empty until a view saves into it. */
class ViewState(val values: Bundle = Bundle())
