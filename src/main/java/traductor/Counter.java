package traductor;

//
// A sequence of numbers: first, first+step, first+2*step, ...
//
public class Counter {
    int next;
    int step;

    Counter(int first, int step) {
        this.next = first;
        this.step = step;
    }

    /**
     * Returns, then advances: Counter(2, 2) hands out 2, 4, 6.
     */
    int newId() {
        int id = next;
        next += step;
        return id;
    }
}
