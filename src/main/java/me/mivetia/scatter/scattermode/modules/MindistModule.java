/*
 * Works out a minimum distance once, at construction: a nonzero mindist is used as given, while
 * zero means one is derived from the radius and player count and read back through get.
 */
package me.mivetia.scatter.scattermode.modules;

public class MindistModule {

    private final int mindist;
    private final int radius;
    private final int amountOfPlayers;

    private double reformedMindist;

    public MindistModule(int mindist, int radius, int amountOfPlayers) {
        this.mindist = mindist;
        this.radius = radius;
        this.amountOfPlayers = amountOfPlayers;
        reformMindist();
    }

    private void reformMindist() {
        if(mindist == 0) {
            // Radius 1000 with 10 players gives (2000-250)/10*3.5 = 612.5; zero players gives
            // infinity, which then falls back below.
            reformedMindist = (((double)radius * 2) - 250) / amountOfPlayers * 3.5d;
            if (radius < reformedMindist || radius < 1) { //make sure if no mindist set, world border radius is usable for mindist
                reformedMindist = radius-100;
            }
        } else {
            reformedMindist = mindist;
        }
    }

    public double get() {
        return reformedMindist;
    }
}
