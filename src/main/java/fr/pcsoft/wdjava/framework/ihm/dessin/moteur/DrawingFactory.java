// Draws on the bitmap of a drawing surface with an Android canvas, one bitmap pixel per drawing pixel.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class DrawingFactory implements DrawingEngine
{
	private DrawingSource source;

	public DrawingFactory(final DrawingSource source)
	{
		this.source = source;
	}

	private Canvas canvas()
	{
		return new Canvas(source.getImageDessin());
	}

	private static Fill trait(final DrawingState state)
	{
		return state.getFill() != null ? state.getFill() : new Fill(1f);
	}

	/**
	 * Fills the shape with the filling, then draws its outline with the line, each when the state has one.
	 */
	private static void peindre(final Canvas canvas, final Path forme, final DrawingState state)
	{
		if (state.getPen() != null) {
			canvas.drawPath(forme, state.getPen().creerPaint());
		}
		if (state.getFill() != null) {
			canvas.drawPath(forme, state.getFill().creerPaint(state.getCouleur()));
		}
	}

	@Override
	public Fill createFill(final int epaisseur)
	{
		return new Fill(Math.max(1, epaisseur));
	}

	@Override
	public Fill createStyledFill(final int epaisseur, final int style)
	{
		return createFill(epaisseur);
	}

	@Override
	public Pen createPen(final int couleur)
	{
		return new Pen(couleur, null);
	}

	@Override
	public Pen createGradientPen(final int x1, final int y1, final int couleur1, final int x2, final int y2, final int couleur2)
	{
		return new Pen(couleur1, new LinearGradient(x1, y1, x2, y2, couleur1, couleur2, Shader.TileMode.CLAMP));
	}

	@Override
	public Pen createHatchPen(final int couleur, final int hachure)
	{
		return createPen(couleur);
	}

	@Override
	public boolean isStyleForce()
	{
		return false;
	}

	@Override
	public boolean drawPixel(final int x, final int y, final int couleur)
	{
		final Bitmap image = source.getImageDessin();
		if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
			return false;
		}
		image.setPixel(x, y, couleur);
		return true;
	}

	@Override
	public boolean drawPoint(final int x, final int y, final DrawingState state)
	{
		canvas().drawPoint(x, y, trait(state).creerPaint(state.getCouleur()));
		return true;
	}

	@Override
	public boolean drawLine(final int x1, final int y1, final int x2, final int y2, final DrawingState state)
	{
		canvas().drawLine(x1, y1, x2, y2, trait(state).creerPaint(state.getCouleur()));
		return true;
	}

	@Override
	public boolean drawRect(final int x, final int y, final int largeur, final int hauteur, final DrawingState state)
	{
		final Path forme = new Path();
		forme.addRect(x, y, x + largeur, y + hauteur, Path.Direction.CW);
		peindre(canvas(), forme, state);
		return true;
	}

	@Override
	public boolean drawOval(final int x, final int y, final int largeur, final int hauteur, final DrawingState state)
	{
		final Path forme = new Path();
		forme.addOval(new RectF(x, y, x + largeur, y + hauteur), Path.Direction.CW);
		peindre(canvas(), forme, state);
		return true;
	}

	/**
	 * The angles are in degrees, counter-clockwise from three o'clock; mode 1 draws the arc alone, any other
	 * mode the closed piece of the ellipse.
	 */
	@Override
	public boolean drawArc(final int x, final int y, final int largeur, final int hauteur, final int debut, final int balayage, final int mode, final DrawingState state)
	{
		final Path forme = new Path();
		final RectF ovale = new RectF(x, y, x + largeur, y + hauteur);
		if (mode == 1) {
			forme.addArc(ovale, -debut, -balayage);
			canvas().drawPath(forme, trait(state).creerPaint(state.getCouleur()));
		}
		else {
			forme.moveTo(ovale.centerX(), ovale.centerY());
			forme.arcTo(ovale, -debut, -balayage);
			forme.close();
			peindre(canvas(), forme, state);
		}
		return true;
	}

	@Override
	public boolean drawPolygon(final int[] points, final DrawingState state)
	{
		final Path forme = new Path();
		forme.moveTo(points[0], points[1]);
		for (int i = 2; i + 1 < points.length; i += 2) {
			forme.lineTo(points[i], points[i + 1]);
		}
		forme.close();
		peindre(canvas(), forme, state);
		return true;
	}

	/**
	 * Draws the text with its top left corner at x, y, turned by the state's angle around that corner; zone
	 * receives the place it takes (x, y, width, height).
	 */
	@Override
	public boolean drawText(final int x, final int y, final String texte, final int couleur, final boolean avecFond, final DrawingState state, final int[] zone)
	{
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (state.getFont() != null) {
			state.getFont().appliquer(paint);
		}
		paint.setColor(state.getCouleur());
		final Paint.FontMetrics mesures = paint.getFontMetrics();
		zone[0] = x;
		zone[1] = y;
		zone[2] = (int) Math.ceil(paint.measureText(texte));
		zone[3] = (int) Math.ceil(mesures.descent - mesures.ascent);
		final Canvas canvas = canvas();
		canvas.rotate((float) Math.toDegrees(state.getAngle()), x, y);
		if (avecFond && state.getPen() != null) {
			canvas.drawRect(x, y, x + zone[2], y + zone[3], state.getPen().creerPaint());
		}
		canvas.drawText(texte, x, y - mesures.ascent, paint);
		return true;
	}

	/**
	 * Puts a part of a picture on the surface, at its size, with its top left corner at x, y; the transparent
	 * parts of the picture leave the surface as it was.
	 */
	@Override
	public boolean copierImage(final Bitmap image, final Rect partie, final int x, final int y)
	{
		canvas().drawBitmap(image, partie, new Rect(x, y, x + partie.width(), y + partie.height()), null);
		return true;
	}

	/**
	 * Turns the surface's content around its centre by the angle, in degrees, counter-clockwise; the size stays.
	 */
	@Override
	public boolean tourner(final double angle)
	{
		final Bitmap image = source.getImageDessin();
		final Bitmap tournee = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(tournee);
		canvas.rotate((float) -angle, image.getWidth() / 2f, image.getHeight() / 2f);
		canvas.drawBitmap(image, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
		source.setImageDessin(tournee);
		return true;
	}

	@Override
	public boolean modifierMode(final int mode)
	{
		return false;
	}

	/**
	 * Stretches the surface's content to the new size.
	 */
	@Override
	public boolean modifierSurface(final int largeur, final int hauteur, final int mode)
	{
		source.setImageDessin(Bitmap.createScaledBitmap(source.getImageDessin(), Math.max(1, largeur), Math.max(1, hauteur), true));
		return true;
	}

	@Override
	public boolean clear()
	{
		source.getImageDessin().eraseColor(0);
		return true;
	}

	@Override
	public void setSource(final DrawingSource source)
	{
		this.source = source;
	}

	@Override
	public Object getSource()
	{
		return source;
	}

	@Override
	public void release()
	{
		source = null;
	}
}
