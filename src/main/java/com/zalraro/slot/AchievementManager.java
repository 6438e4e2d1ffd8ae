package com.zalraro.slot;

/**
 * Keeps each achievement's progress through the DataAdapter.
 */
public class AchievementManager 
{
	private final DataAdapter dataAdapter;
	
	AchievementManager(DataAdapter dataAdapter)
	{
		this.dataAdapter = dataAdapter;
	}
	
	public void incrementAchievementProgress(int id)
	{
		incrementAchievementProgress(id, 1);
	}
	
	public void incrementAchievementProgress(int id, int amount)
	{
		incrementAchievementProgress(id, amount, false);
	}
	
	/**
	 * With singleResult the amount is one result, and the progress keeps the larger of the two.
	 */
	public synchronized void incrementAchievementProgress(int id, int amount, boolean singleResult)
	{
		int progress = dataAdapter.getAchievementProgress(id);
		dataAdapter.setAchievementProgress(id, singleResult ? Math.max(progress, amount) : progress + amount);
	}
}
