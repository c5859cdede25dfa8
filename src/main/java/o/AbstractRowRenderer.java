/*
 * Gives row renderers a shared base: init stores the nav doc's mustache templates, preCalculateRow
 * gets an info object from the subclass and attaches the render values, and renderString fills a
 * mustache string from the stored templates, so init should run before rendering.
 */
package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.Map;

/**
 * Common basis for all RowRenderers.
 */
public abstract class AbstractRowRenderer<I extends RowInfo> implements RowInfoCalculator<I> {

	/**
	 * Null until init or setMustacheTemplates runs.
	 */
	private Map<String, Object> mustacheTemplates;


	@Override
	public void init(RenderableNavDoc navDoc, RowRenderType rowRenderType) {
		setMustacheTemplates(navDoc.getMustacheTemplates());
	}


	@Override
	public I preCalculateRow(RenderValues values) {
		I rowStyle = createInfoObject();
		rowStyle.renderValues = values;

		return rowStyle;
	}


	/**
	 * preCalculateRow writes renderValues into the returned object, so returning a shared instance
	 * would let one row's values replace another's.
	 */
	protected abstract I createInfoObject();


	protected String renderString(RenderValues values, String mustacheString) {
		return TemplateRenderer.render(mustacheString, getMustacheTemplates(), values);
	}


	protected Map<String, Object> getMustacheTemplates() {
		return mustacheTemplates;
	}


	protected void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
		this.mustacheTemplates = mustacheTemplates;
	}

}
