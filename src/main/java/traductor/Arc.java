package traductor;

//
// One edge of the automaton, for one disjunct of its label
//
public class Arc {
    int source;         // place index of the source state
    int destination;    // place index of the destination state
    String label;       // conjunction of atomics, such as "a,!b", or "1"
    int id;

    /**
     * Only stores the given values; nothing here checks them against the automaton.
     */
    Arc(int source, int destination, String label, int id) {
        this.source = source;
        this.destination = destination;
        this.label = label;
        this.id = id;
    }
}
