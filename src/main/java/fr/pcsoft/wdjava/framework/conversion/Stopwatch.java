package fr.pcsoft.wdjava.framework.conversion;

public class Stopwatch
{
	private int timerId = 0;

	private long elapsedMillis = 0;

	private boolean running = false;

	/**
	 * Create new stopwatch
	 *
	 * @param id
	 *            Timer identifier
	 */
	public Stopwatch( int id )
	{
		timerId = id;
	}

	/**
	 * Resume timer
	 */
	public void resume()
	{
		if( running == false )
		{
			running = true;
			elapsedMillis = System.currentTimeMillis() - elapsedMillis;
		}
	}

	/**
	 * Stop timer
	 */
	public void stop()
	{
		elapsedMillis = getElapsedTime();
		running = false;
	}

	/**
	 * Get identifier of timer
	 *
	 * @return identifier
	 */
	public final int getTimerId()
	{
		return timerId;
	}

	/**
	 * Start timer
	 */
	public void start()
	{
		running = true;
		elapsedMillis = System.currentTimeMillis();
	}

	/**
	 * Get elapsed time of timer
	 *
	 * @return elapsed time
	 */
	public long getElapsedTime()
	{
		long lElapsedTime = 0;
		if( running )
		{
			lElapsedTime = System.currentTimeMillis() - elapsedMillis;
		}
		else
		{
			lElapsedTime = elapsedMillis;
		}

		return lElapsedTime;
	}

}
