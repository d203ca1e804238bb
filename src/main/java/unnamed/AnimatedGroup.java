package unnamed;

/** 
 * A visual component that alternates between a number of child components. */

public final class AnimatedGroup extends ChildGroup implements Animated {

    /**
     * The index of the currently active child in the animation. */
    private int index;

    /**
     * The time when the frame was last switched in the animation. */
    private long lastSwitchTime;

    /**
     * The duration each frame should stay active on screen before being switched to the next one
     * in the animation. */
    private long[] durations;

    /**
     * How many requests to run the animation are active; frames only advance while this is
     * positive. */
    private int activeCount;

    /**
	 * Creates an AnimatedGroup showing the given frames for the given durations. */
    public AnimatedGroup(Component[] elements, long[] durations) {
        // Frames are added through ChildGroup, so each frame's parent becomes this group.
        super(new Group(false));
        // Listening is switched on before any listener is set, so a later setListener subscribes
        // this group.
        this.startListening(true);
        for (int i = 0; i < elements.length; i++) {
            super.addChild(elements[i]);
        }
        this.durations = durations;
        this.index = 0;
        this.lastSwitchTime = 0;
        this.activeCount = 0;
    }

    /** Adds a request to run the animation. */
    public final void acquire() {
        this.activeCount++;
    }

    /** Removes a request to run the animation. */
    public final void release() {
        this.activeCount--;
    }

    /** Restarts the animation from the beginning. This can be done by simply resetting the child
     * index back to 0. */
    public final void restart() {
        this.index = 0;
        this.getListener().repaint();
    }

    /** Gets object corresponding to the current index. */
    public final Component currentChild() {
        return children.get(this.index);
    }

    /** Switches to the next frame once the current frame has been shown for its duration. */
    public final void tick() {
        if (this.activeCount > 0) {
            // The first tick while running only starts the clock, so the first frame gets its full
            // duration from that moment.
            if (this.lastSwitchTime == 0) {
                this.lastSwitchTime = System.currentTimeMillis();
                return;
            }

            // The elapsed time must exceed durations[index], so durations needs an entry for every
            // child. With 200 ms, the frame switches on the first tick at least 201 ms later.
            if (System.currentTimeMillis() - this.lastSwitchTime
                > this.durations[this.index]) {
                // Wraps back to frame 0 after the last one. An empty child list would divide by
                // zero here.
                this.index = (this.index + 1) % this.children.size();
                this.lastSwitchTime = System.currentTimeMillis();
                this.getListener().repaint();
            }
        }
    }

}
