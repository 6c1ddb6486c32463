package feedback;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 0 of the merged ActionClickListener (target PhotoAdapter), moved out. */
public final class AddPhotoClickListener
  implements View.OnClickListener
{
  public final Object target;

  public AddPhotoClickListener(Object paramObject)
  {
    this.target = paramObject;
  }

  @Override
  public final void onClick(View paramView)
  {
        PhotoAdapter this$02 = (PhotoAdapter)this.target;
        Function1<Context, Unit> localOneArgFunction = this$02.onAddClick;
        // With no add callback set, the click does nothing.
        if (localOneArgFunction != null)
        {
          Context localContext = paramView.getContext();
          localOneArgFunction.invoke(localContext);
        }
        return;
  }
}
