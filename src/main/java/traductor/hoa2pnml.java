/*
 * Converts a Büchi automaton written in the HOA text format into a PNML reference-net document.
 * main opens '<arg>.hoa' and runs the recursive-descent rules S, head and graph, which fill static
 * lists of proposition names, accepting states and labelled arcs. Only after parsing ends do
 * prolog, generatePlaces, generateTransitionsAndArcs and epilog append XML to the shared pnml
 * buffer in that order, and main then writes the buffer to '<arg>.pnml'. HOA state n is named
 * place 2n+2, each disjunct of an edge label becomes a transition with one input and one output
 * arc, and each accepting state gets an extra end transition. All state is static, so one parser
 * instance serves the run, with lookahead tracked through token, jj_ntk and jj_gen.
 */
package traductor;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class hoa2pnml implements hoa2pnmlConstants {
    /////////////////////////////////
    // Some (global) variables
    /////////////////////////////////
    static ArrayList<String> lAtomics;
    static ArrayList<String> lProps;
    /**
     * HOA numbers of states that carry an acceptance mark on the state line or on any outgoing
     * edge; being a set, a state marked several times is held once. main creates it before parsing
     * starts.
     */
    static Set<Integer> lAcceptingStates;
    /**
     * One entry per disjunct of every edge, with both ends already converted to place indices
     * 2n+2; filled by graph in file order and consumed by generateTransitionsAndArcs.
     */
    static ArrayList<Arc> lArcs             = new ArrayList<Arc>();
    static ArrayList<String> lPlaces;
    static ArrayList<String> lTrans;
    static String autName ;
    /**
     * State count from the States header; bounds the place loop and feeds the counter start
     * values.
     */
    static int numberOfPlaces        = 0;
    /**
     * Reset to the number of arcs before transitions are emitted, then raised once by each
     * generateTransition call.
     */
    static int numberOfTransitions   = 0;
    /**
     * Raised once per acceptance mark found, while lAcceptingStates keeps each state once, so the
     * two can differ.
     */
    static int numberOfAcceptingStates   = 0;
    static int startState;
    /**
     * The whole output document, built by appending in call order; nothing reaches disk until main
     * copies it after epilog.
     */
    static StringBuilder pnml = new StringBuilder();
    static String tEndName           = "t_end";
    /**
     * transCounter and arcCounter supply the numbers in transition and arc ids through newId();
     * transCounter is built in states() and arcCounter in generateTransitionsAndArcs().
     */
    static Counter ID, transCounter, arcCounter;
    /////////////////////////////////
    /////////////////////////////////
    /////////////////////////////////

    //
    // Main: it reads and checks parameters
    //
    public static void main(String[] args) {
        // Holds whichever file is being handled at the moment, so the not-found message names the
        // right one.
        String fileName = "";
        String pnmlFileName = "";
        hoa2pnml parser = null;
        FileInputStream hoaFile = null;
        lAcceptingStates = new HashSet<Integer>();

        try {
            int i = 0;

            // With no argument the usage text is printed and the process exits with status 0.
            if (args.length == 0) {
                info();
                System.exit(0);
            } else {
                // Only args[0] is used: for 'src/model' the input is src/model.hoa, the output
                // src/model.pnml and autName becomes 'model'.
                fileName = args[i] + ".hoa";
                pnmlFileName = args[i] + ".pnml";
                hoaFile = new FileInputStream(fileName);
                // Constructing the parser binds the static token stream that all the static
                // grammar rules read from.
                parser = new hoa2pnml(hoaFile);
                autName = inputName(args[i]);
            }

            // Parsing must finish before any XML is built: generatePlaces needs numberOfPlaces and
            // startState, and generateTransitionsAndArcs needs every arc and every accepting
            // state.
            S();
            hoaFile.close();
            // pnml is appended strictly in sequence, so the envelope opening, places, transitions
            // with arcs, and closing tags must be produced in this order.
            prolog();

            lPlaces = generatePlaces();
            lTrans  = generateTransitionsAndArcs();

            epilog();

            // From here on a FileNotFoundException refers to the output file, so the message names
            // it.
            fileName = pnmlFileName;
            BufferedWriter buffWriter = new BufferedWriter(new FileWriter(pnmlFileName));
            buffWriter.append(pnml);
            buffWriter.flush();
            buffWriter.close();
            showInfoModel();
            System.err.println("Done!");

        } catch (FileNotFoundException e) {
            System.err.println("Cannot find file '" + fileName + "'.");
        } catch (ParseException e) {
            // The position comes from the static token field, i.e. the last token consumed; rules
            // that catch their own errors exit before reaching this handler.
            System.err.println( "(" + token.beginLine+","+token.beginColumn + ") Token: "+token.image );
            System.err.println( "Sorry, but I have found a problem that I cannot deal with!!!" );
        } catch (Exception e) {
            // catch any other Java runtime exceptions
            e.printStackTrace();
        }
    }
    //==========================================================================

    //
    // Grammar entry point: header, then the automaton body
    //
    final static public void S() throws ParseException {
        // The header comes first, then the BODY keyword, one or more states, then END; nothing
        // after END is read.
        head();
        jj_consume_token(BODY);
        graph();
        jj_consume_token(END);
    }
    //==========================================================================

    //==========================================================================
    //
    // HEAD
    //
    final static public void head() throws ParseException {
        // At least one header item is required; items may appear in any order and may repeat, a
        // later one overwriting the earlier value. The second lookahead below decides whether
        // another header keyword follows or control returns to S, which then expects BODY.
        while (true) {
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case HOA:
                hoa();
                break;
            case NAME:
                name();
                break;
            case STATES:
                states();
                break;
            case START:
                start();
                break;
            case AP:
                atomic();
                break;
            case ACC_NAME:
                acc_name();
                break;
            case ACCEPTANCE:
                acceptance();
                break;
            case PROPERTIES:
                properties();
                break;
            default:
                // Stamping the current jj_gen lets generateParseException list this choice point's
                // keywords as the expected tokens.
                jj_la1[0] = jj_gen;
                jj_consume_token(-1);
                throw new ParseException();
            }
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case HOA:
            case NAME:
            case STATES:
            case START:
            case AP:
            case ACC_NAME:
            case ACCEPTANCE:
            case PROPERTIES:
                break;
            default:
                jj_la1[1] = jj_gen;
                return ;
            }
        }
    }

    /**
     * Each header rule catches its own ParseException, prints the expected form with the failing
     * token's position and exits with status 1, so these errors never reach main's handler.
     */
    final static public void hoa() throws ParseException {
        try {
            jj_consume_token(HOA);
            jj_consume_token(IDENTIFIER);
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'HOA: v1'");
            System.exit(1);
        }
    }

    final static public void name() throws ParseException {
        try {
            jj_consume_token(NAME);
            jj_consume_token(STRING);
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'name: \"a_name\"'");
            System.exit(1);
        }
    }

    final static public void states() throws ParseException {
        try {
            jj_consume_token(STATES);
            jj_consume_token(INTEGER);
            // States must precede the body: node() relies on the counter made here, and generation
            // relies on numberOfPlaces and transCounter.
            numberOfPlaces = Integer.parseInt(token.image);
            ID = new Counter(1,1);
            // With 3 states the first argument is 2*3+3 = 9, above the largest place number 6.
            transCounter = new Counter(2*numberOfPlaces+3,2);

        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'States: 2'");
            System.exit(1);
        }
    }

    final static public void start() throws ParseException {
        try {
            jj_consume_token(START);
            jj_consume_token(INTEGER);
            // A HOA state number; generatePlaces compares it with the loop index, not with the
            // place index.
            startState = Integer.parseInt(token.image);
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'Start: 1'");
            System.exit(1);
        }
    }

    final static public void atomic() throws ParseException {
        try {
            jj_consume_token(AP);
            // The declared count is consumed but not compared; the list length comes from the
            // quoted strings that follow.
            jj_consume_token(INTEGER);
            lAtomics = atomic_list();
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'AP: 2 \"a\" \"b\"'");
            System.exit(1);
        }
    }

    final static public void acc_name() throws ParseException {
        try {
            jj_consume_token(ACC_NAME);
            // Only the Buchi acceptance name is accepted; anything else exits.
            jj_consume_token(BUCHI);
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be 'acc-name: Buchi'");
            System.exit(1);
        }
    }

    final static public void acceptance() throws ParseException {
        try {
            jj_consume_token(ACCEPTANCE);
            // The integers are checked only for shape and their values are discarded.
            jj_consume_token(INTEGER);
            jj_consume_token(INF);
            jj_consume_token(LPAREN);
            jj_consume_token(INTEGER);
            jj_consume_token(RPAREN);
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be 'Acceptance: 1 Inf(0)'");
            System.exit(1);
        }
    }

    final static public void properties() throws ParseException {
        try {
            jj_consume_token(PROPERTIES);
            lProps = property_list();
        } catch (ParseException e) {
            System.err.println( "ERROR "+infoToken(token)+": it must be something like 'trans-labels explicit-labels'");
            System.exit(1);
        }
    }


    final static public ArrayList<String> atomic_list() throws ParseException {
        ArrayList<String> atomics = new ArrayList<String>();

        while (true) {
            Token t = jj_consume_token(STRING);
            // strip the surrounding quotes
            atomics.add(t.image.substring(1, t.image.length()-1));
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case STRING:
                break;
            default:
                jj_la1[2] = jj_gen;
                return atomics;
            }
        }
    }
    //------------------------------------------------

    final static public ArrayList<String> property_list() throws ParseException {
        ArrayList<String> props = new ArrayList<String>();

        while (true) {
            // One or more identifiers are collected as written, stopping at the first token of
            // another kind.
            jj_consume_token(IDENTIFIER);
            props.add(token.image);
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case IDENTIFIER:
                break;
            default:
                jj_la1[3] = jj_gen;
                return props;
            }
        }
    }
    //------------------------------------------------
    // HEAD is finished
    //==========================================================================


    //==========================================================================
    //
    // Body
    //
    final static public void graph() throws ParseException {
        ArrayList<Arc> arcs = new ArrayList<Arc>();    // set of arcs for the current node

        while (true) {
            // Each state block's arcs are appended to lArcs in file order; the loop repeats while
            // the next token is STATE and returns at anything else, normally END.
            arcs = node();
            lArcs.addAll(arcs);
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case STATE:
                break;
            default:
                jj_la1[4] = jj_gen;
                return ;
            }
        }
    }

    final static public ArrayList<Arc> node()
    throws ParseException {
        int currentNodeState = 0;                       // number of the current node
        int destinationNodeState = 0;                   // destination node
        ArrayList<String> label = null;                 // conjunction of atomics
        ArrayList<Arc> arcs = new ArrayList<Arc>();    // set of arcs for the current node
        Set<Integer> list = null;

        try {
            jj_consume_token(STATE);
            // The state-number token is kept in t because token moves on while the rest of the
            // block is read.
            Token t = jj_consume_token(INTEGER);
            // Reading one NODE
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case LBRACE:
                jj_consume_token(LBRACE);
                list = list_of_acc_sets();
                jj_consume_token(RBRACE);
                break;
            default:
                jj_la1[5] = jj_gen;
            }

            // Record the current state as accepting
            if(list != null) {
                // Only the presence of braces matters; the acceptance set numbers themselves are
                // ignored.
                lAcceptingStates.add(Integer.parseInt(t.image));
                numberOfAcceptingStates++;
                list = null;
            }


            currentNodeState = Integer.parseInt(t.image);
            // At least one edge is required: each pass demands '[' label ']' destination,
            // optionally followed by an acceptance set in braces.
            for (;;) {
                jj_consume_token(LBRACKET);

                //Reading one ARC
                label = or_of_ands();
                jj_consume_token(RBRACKET);
                jj_consume_token(INTEGER);

                //Add ARCS for the current edge
                destinationNodeState = Integer.parseInt(token.image);

                // Generate some arcs from label
                for(String s : label) {
                    // One Arc per disjunct, both ends in place numbering: edge '[0 | 1] 2' from
                    // state 1 with AP a,b gives two arcs from place 4 to place 6, labelled a and
                    // b.
                    arcs.add(new Arc(2+2*currentNodeState, 2+2*destinationNodeState,s,ID.newId()));
                }


                Set<Integer> edgeAccSets = null;
                switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
                case LBRACE:
                    jj_consume_token(LBRACE);
                    edgeAccSets = list_of_acc_sets();
                    jj_consume_token(RBRACE);
                    break;
                default:
                    jj_la1[6] = jj_gen;
                }

                // Record the current state as accepting
                if(edgeAccSets != null) {
                    // An acceptance mark on an edge makes the edge's source state accepting, not
                    // its destination.
                    lAcceptingStates.add(Integer.parseInt(t.image));
                    numberOfAcceptingStates++;
                }



                // Another '[' starts the next edge of this state; anything else ends the state and
                // graph decides whether a new STATE follows.
                switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
                case LBRACKET:
                    break;
                default:
                    jj_la1[7] = jj_gen;
                    return arcs;
                }
            }
        } catch (ParseException e) {
            // Any syntax error inside a state block, including those thrown by the label rules,
            // ends the process with status 1 after printing an example block.
            System.err.println( "ERROR "+infoToken(token)+": incorrect node desciption.");
            System.err.println( "It must be something like:\n\tState: 1\n\t[0&1] 0\n\t[!0&2& | !1] 1\n");
            System.exit(1);
        }
        // Something wrong
        throw new Error("Missing return statement in function");
    }

    final static public Set<Integer> list_of_acc_sets() throws ParseException {
        Set<Integer> list = new HashSet<Integer>();


        // One or more integers; the HashSet drops duplicates.
        while (true) {
            jj_consume_token(INTEGER);
            list.add(Integer.parseInt(token.image));
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case INTEGER:
                break;
            default:
                jj_la1[8] = jj_gen;
                return list;
            }
        }
    }

    //==========================================================================
    //
    // Body of Automaton, building arcs for a node
    //
    final static public ArrayList<String> or_of_ands() throws ParseException {
        String label;
        ArrayList<String> atomLabel = new ArrayList<String>();
        // '|' binds loosest: 'A & B | C' yields two strings, one for A & B and one for C.
        label = and_predicate();
        atomLabel.add(label);

        while (true) {
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case OR:
                jj_consume_token(OR);
                label = and_predicate();
                atomLabel.add(label);
                break;
            default:
                jj_la1[9] = jj_gen;
                return atomLabel;
            }
        }
    }

    final static public String and_predicate() throws ParseException {
        String label = "";

        // The first literal may be a positive index, a negated index or TRUE; literals after '&'
        // may only be indices, so TRUE can only stand alone.
        switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case INTEGER:
                jj_consume_token(INTEGER);
                // An index beyond the AP list throws IndexOutOfBoundsException, which node does
                // not catch and main prints as a stack trace.
                label = label + lAtomics.get(Integer.parseInt(token.image));
                break;
            case NOT_INTEGER:
                jj_consume_token(NOT_INTEGER);
                // substring(1) drops the one-character prefix of the token image, so '!1' with AP
                // a,b becomes "!b".
                label = label + "!" + lAtomics.get(Integer.parseInt(token.image.substring(1)));
                break;
            case TRUE:
                jj_consume_token(TRUE);
                // generateTransitionsAndArcs compares labels with this "1" to drop true-labelled
                // self-loops on accepting states.
                label = "1"; // Constant TRUE. Generating '1'
                break;
            default:
                jj_la1[10] = jj_gen;
                jj_consume_token(-1);
                throw new ParseException();
        }

        while (true) {
            switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
            case AND:
                jj_consume_token(AND);
                switch (jj_ntk==-1 ? jj_ntk() : jj_ntk) {
                case INTEGER:
                    jj_consume_token(INTEGER);
                    // Conjuncts are joined with commas: '0&!1' with AP a,b becomes "a,!b".
                    label = label + "," + lAtomics.get(Integer.parseInt(token.image));
                    break;
                case NOT_INTEGER:
                    jj_consume_token(NOT_INTEGER);
                    label = label + ",!" + lAtomics.get(Integer.parseInt(token.image.substring(1)));
                    break;
                default:
                    jj_la1[12] = jj_gen;
                    jj_consume_token(-1);
                    throw new ParseException();
                }
                break;
            default:
                jj_la1[11] = jj_gen;
                return label;
            }
        }
    }
    //------------------------------------------------
    // Body is finished
    //==========================================================================


    //==========================================================================
    //
    // Geneting PNML

    // return the place index for a given state in HOA file (place state number)
    static int placeIndexFromHoaToPNML(int i) throws ParseException { return 2*i+2; }
    // inverse
    static int placeIndexFromPNMLToHoa(int i) throws ParseException { return (i-2)/2; }


    static ArrayList<String> generatePlaces() throws ParseException {
        ArrayList<String> lPlace = new ArrayList<String>();

        // Places exist only for HOA states 0 to numberOfPlaces-1, so edge destinations must stay
        // below the States count for their arcs to name existing places.
        for (int i=0; i<numberOfPlaces; i++) {
            // For i = 1 and autName 'model' the id is 'p4_model'.
            String namePlace = generateName("p",placeIndexFromHoaToPNML(i),autName);

            lPlace.add(namePlace);

            pnml.append("\t<place id=\""+namePlace+"\">\n");
            // Only the start state's place gets an initialMarking element, whose text is "[]".
            if (i == startState) {
                pnml.append("\t\t<initialMarking>\n");
                pnml.append("\t\t\t<text>[]</text>\n");
                pnml.append("\t\t</initialMarking>\n");
            }
            pnml.append("\t\t<name>\n");
            pnml.append("\t\t\t<graphics>\n");
            pnml.append("\t\t\t\t<offset x=\"0\" y=\"15\"/>\n");
            pnml.append("\t\t\t</graphics>\n");
            // The displayed name omits the automaton suffix, e.g. p4 for i = 1.
            pnml.append("\t\t\t<text>p"+String.valueOf(2*i+2)+"</text>\n");
            pnml.append("\t\t</name>\n");
            pnml.append("\t</place>\n");
        }
        return lPlace;
    }

    static String generateName(String header,int i,String name) throws ParseException {
        // generateName("t", 9, "model") returns "t9_model".
        return header+i+"_"+name;
    }

    static String generateTransition(String name, String label, String color) throws ParseException {
        pnml.append("\t<transition id=\""+name+"\">\n");
        // An empty color string leaves out the graphics element entirely.
        if (!color.equals("")) {
            pnml.append("\t\t<graphics>\n");
            pnml.append("\t\t\t<fill color=\"rgb("+color+")\"/>\n");
            pnml.append("\t\t</graphics>\n");
        }
        pnml.append("\t\t<uplink>\n");
        pnml.append("\t\t\t<graphics>\n");
        pnml.append("\t\t\t\t<offset x=\"0\" y=\"-18\"/>\n");
        pnml.append("\t\t\t</graphics>\n");
        // The label goes in unchanged as the uplink text, so callers must XML-escape it first.
        pnml.append("\t\t\t<text>"+label+"</text>\n");
        pnml.append("\t\t</uplink>\n");
        pnml.append("\t</transition>\n");

        numberOfTransitions++;
        return name;
    }

    static void generateArc(String name, String from, String to, String type) throws ParseException {
        pnml.append("\t<arc id=\""+name+"\" source=\""+from+"\" target =\""+to+"\">\n");
        // An empty type leaves out the type element.
        if (type.length() != 0) {
            pnml.append("\t\t<type>\n");
            pnml.append("\t\t\t<text>"+type+"</text>\n");
            pnml.append("\t\t</type>\n");
        }
        pnml.append("\t</arc>\n");
    }

    static ArrayList<String> generateTransitionsAndArcs() throws ParseException {
        ArrayList<String> lTransition = new ArrayList<String>();


        // Seeding with the arc count before emission makes the arc counter's start value depend on
        // it; generateTransition then keeps raising the count.
        numberOfTransitions = lArcs.size();
        // For 3 places and 4 arcs the first argument is 3+2*(3+4) = 17.
        arcCounter = new Counter(3+2*(numberOfPlaces+numberOfTransitions),1);

        //
        // generating one transition and its two arcs for each labelled HOA edge
        for (Arc a : lArcs) {
            if (!a.label.isEmpty()) {
                // The transition number is drawn before the self-loop check, so a skipped loop
                // still uses up one number.
                String transName = generateName("t",transCounter.newId(),autName);
                String pFrom = generateName("p",a.source,autName);
                String pTo = generateName("p",a.destination,autName);

                // Skip the self-loop labelled "1" on an accepting state
                if(lAcceptingStates.contains(placeIndexFromPNMLToHoa(a.source)) && a.source == a.destination && a.label.equals("1")) {
                    System.out.println("a.source:      "+a.source);
                    System.out.println("a.destination: "+a.destination);
                    System.out.println("a.label:       "+a.label);
                    continue;
                }

                // &, < and > are escaped for XML and the label is wrapped as an uplink
                // inscription: "a,!b" becomes :b("a,!b").
                lTransition.add(generateTransition(transName,":b(\""+a.label.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")+"\")",""));
                // The input arc runs from the source place to the transition and the output arc
                // from the transition to the destination place, each taking the next arc number.
                generateArc(generateName("a",arcCounter.newId(),autName),pFrom,transName,"");
                generateArc(generateName("a",arcCounter.newId(),autName),transName,pTo,"");
            }

        }

        //
        // generating transitions and arcs from plances corresponding to 'ends'
        for(Integer j : lAcceptingStates) {

            // Each accepting state gets a transition inscribed :end() with only an input arc from
            // place 2j+2 and no output arc; numbering follows the set's iteration order.
            String transName = generateName("t",transCounter.newId(),autName);
            lTransition.add(generateTransition(transName,":end()",""));
            generateArc(generateName("a",arcCounter.newId(),autName),generateName("p",2*j+2,autName),transName,"");

        }

        return lTransition;
    }

    //--------------------------------------------------
    //
    // Insert PNML envelope here
    //
    static void prolog() throws ParseException {
        // Must be the first append, since every later method adds elements inside the net element
        // opened here, whose id is 'net_' plus autName.
        pnml.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n");
        pnml.append("<pnml xmlns=\"http://www.pnml.org/version-2009/grammar/pnml\">\n");
        pnml.append("<net id=\"net_"+autName+"\" type=\"RefNet\">\n");
        pnml.append("\t<name>\n");
        pnml.append("\t\t<text>"+autName+"</text>\n");
        pnml.append("\t</name>\n");
    }

    static void epilog() throws ParseException {
        // Closes the net and pnml elements, so it must be the last append before main writes the
        // buffer.
        pnml.append("</net>\n");
        pnml.append("</pnml>\n");
    }



    //--------------------------------------------------
    // METHODS USED FOR BOOKKEEPING

    static void info() throws ParseException {
        // Usage text goes to standard error, while showInfoModel's summary goes to standard
        // output.
        System.err.println("java -jar [<path_to_hoa_source_file>]");
        System.err.println("\tWith no parameter, it shows this information");
        System.err.println("\tTransforms the hoa automaton in '<path_to_hoa_source_file>.hoa'");
        System.err.println("\tThe generated pnml net will be saved to '<path_to_hoa_source_file>.pnml'");
    }

    static void showInfoModel() throws ParseException {
        // The transition count includes end transitions and excludes skipped self-loops.
        System.out.println("Model:         "+autName);
        System.out.println("#atomics:      "+lAtomics.size());
        System.out.println("#places:       "+lPlaces.size());
        System.out.println("#transitions:  "+lTrans.size());
        System.out.println("acc. states:   "+lAcceptingStates.toString());
    }


    // given the path to the model, it extracts the name at the end. For example: src/model.hoa  returns  model.hoa
    static String inputName(String absoluteName) throws ParseException {
        // Only '/' separates parts: 'dir/sub/model' gives 'model', and a string without '/' is
        // returned whole.
        String[] tmp = absoluteName.split("/");
        int lastIndex = tmp.length - 1;

        // at this point, 'lastIndex' points to the last element
        return tmp[lastIndex];
    }


    static String infoToken(Token t) throws ParseException {
        // Formats a token as (line,column,'image') for error messages.
        return "("+t.beginLine+","+t.beginColumn+",'"+t.image+"')";
    }

    static void DEB(String m) throws ParseException {
        // Writes a message to standard error.
        System.err.println(m);
    }





    //  Generated JavaCC Parser. ///////////////////////////////////////////////////


      static private boolean jj_initialized_once = false;
      /** Generated Token Manager. */
      public static hoa2pnmlTokenManager token_source;
      static SimpleCharStream jj_input_stream;
      /** Current token. */
      public static Token token;
      /** Next token. */
      public static Token jj_nt;
      /**
       * Kind of the next token, cached by jj_ntk(); -1 means it has not been looked at since the
       * last consume.
       */
      private static int jj_ntk;
      /**
       * Counts consumed tokens and serves as a timestamp for the choice-point records.
       */
      private static int jj_gen;
      /**
       * One slot per choice point in the grammar rules; each stores jj_gen when that point took
       * its default branch.
       */
      private static final int[] jj_la1 = new int[13];
      /**
       * Per choice point, a bitmask over token kinds 0 to 31 in the first array and 32 upward in
       * the second, read by generateParseException.
       */
      private static int[] jj_la1_0;
      private static int[] jj_la1_1;
      static {
         jj_la1_init_0();
         jj_la1_init_1();
      }
      private static void jj_la1_init_0() {
         jj_la1_0 = new int[] {0x7ec0,0x7ec0,0x40000000,0x0,0x20000,0x200000,0x200000,0x800000,0x80000000,0x4000000,0x88000000,0x2000000,0x80000000,};
      }
      private static void jj_la1_init_1() {
         jj_la1_1 = new int[] {0x0,0x0,0x0,0x2,0x0,0x0,0x0,0x0,0x0,0x0,0x1,0x0,0x1,};
      }

      /** Constructor with InputStream. */
      public hoa2pnml(InputStream stream) {
         this(stream, null);
      }
      /** Constructor with InputStream and supplied encoding */
      public hoa2pnml(InputStream stream, String encoding) {
         // All parser state is static, so a second construction throws Error; ReInit must be used
         // to parse another input.
         if (jj_initialized_once) {
            System.out.println("ERROR: Second call to constructor of static parser.  ");
            System.out.println("       You must either use ReInit() or set the JavaCC option STATIC to false");
            System.out.println("       during parser generation.");
            throw new Error();
         }
         jj_initialized_once = true;
         // An unsupported encoding is rethrown as an unchecked RuntimeException.
         try { jj_input_stream = new SimpleCharStream(stream, encoding, 1, 1); } catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
         token_source = new hoa2pnmlTokenManager(jj_input_stream);
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         // Every slot set to -1 can never equal a jj_gen value, so no stale choice point is
         // reported.
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      /** Reinitialise. */
      public static void ReInit(InputStream stream) {
         ReInit(stream, null);
      }
      /** Reinitialise. */
      public static void ReInit(InputStream stream, String encoding) {
         // Reuses the stream created by an earlier constructor, so a constructor must have run
         // first.
         try { jj_input_stream.ReInit(stream, encoding, 1, 1); } catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
         token_source.ReInit(jj_input_stream);
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      /** Constructor. */
      public hoa2pnml(Reader stream) {
         if (jj_initialized_once) {
            System.out.println("ERROR: Second call to constructor of static parser. ");
            System.out.println("       You must either use ReInit() or set the JavaCC option STATIC to false");
            System.out.println("       during parser generation.");
            throw new Error();
         }
         jj_initialized_once = true;
         jj_input_stream = new SimpleCharStream(stream, 1, 1);
         token_source = new hoa2pnmlTokenManager(jj_input_stream);
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      /** Reinitialise. */
      public static void ReInit(Reader stream) {
         jj_input_stream.ReInit(stream, 1, 1);
         token_source.ReInit(jj_input_stream);
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      /** Constructor with generated Token Manager. */
      public hoa2pnml(hoa2pnmlTokenManager tm) {
         if (jj_initialized_once) {
            System.out.println("ERROR: Second call to constructor of static parser. ");
            System.out.println("       You must either use ReInit() or set the JavaCC option STATIC to false");
            System.out.println("       during parser generation.");
            throw new Error();
         }
         jj_initialized_once = true;
         token_source = tm;
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      /** Reinitialise. */
      public void ReInit(hoa2pnmlTokenManager tm) {
         token_source = tm;
         token = new Token();
         jj_ntk = -1;
         jj_gen = 0;
         for (int i = 0; i < 13; i++) jj_la1[i] = -1;
      }

      static private Token jj_consume_token(int kind) throws ParseException {
         Token oldToken;
         // A token already fetched by lookahead is reused through token.next; otherwise a new one
         // is pulled and linked.
         if ((oldToken = token).next != null) token = token.next;
         else token = token.next = token_source.getNextToken();
         jj_ntk = -1;
         // On a match jj_gen advances; on a mismatch token is restored so the position is
         // unchanged, and the expected kind is saved for the error report.
         if (token.kind == kind) {
            jj_gen++;
            return token;
         }
         token = oldToken;
         jj_kind = kind;
         throw generateParseException();
      }


    /** Get the next Token. */
      final static public Token getNextToken() {
         // Advances one token whatever its kind, resetting the lookahead cache.
         if (token.next != null) token = token.next;
         else token = token.next = token_source.getNextToken();
         jj_ntk = -1;
         jj_gen++;
         return token;
      }

    /** Get the specific Token. */
      final static public Token getToken(int index) {
         // Index 0 returns the current token and 1 the next; missing tokens are fetched and linked
         // without moving the current position.
         Token t = token;
         for (int i = 0; i < index; i++) {
            if (t.next != null) t = t.next;
            else t = t.next = token_source.getNextToken();
         }
         return t;
      }

      static private int jj_ntk() {
         // Peeks at the next token's kind without consuming it and caches the result in jj_ntk.
         if ((jj_nt=token.next) == null)
            return (jj_ntk = (token.next=token_source.getNextToken()).kind);
         else
            return (jj_ntk = jj_nt.kind);
      }

      private static List<int[]> jj_expentries = new ArrayList<int[]>();
      private static int[] jj_expentry;
      private static int jj_kind = -1;

      /** Generate ParseException. */
      public static ParseException generateParseException() {
         jj_expentries.clear();
         // One flag per token kind; 36 kinds are covered.
         boolean[] la1tokens = new boolean[36];
         // The kind a failed jj_consume_token expected is always listed, then cleared.
         if (jj_kind >= 0) {
            la1tokens[jj_kind] = true;
            jj_kind = -1;
         }
         for (int i = 0; i < 13; i++) {
            // Only choice points stamped with the current jj_gen were checked at the failing
            // position, so only their kinds are reported.
            if (jj_la1[i] == jj_gen) {
               for (int j = 0; j < 32; j++) {
                  if ((jj_la1_0[i] & (1<<j)) != 0) {
                     la1tokens[j] = true;
                  }
                  if ((jj_la1_1[i] & (1<<j)) != 0) {
                     la1tokens[32+j] = true;
                  }
               }
            }
         }
         for (int i = 0; i < 36; i++) {
            if (la1tokens[i]) {
               jj_expentry = new int[1];
               jj_expentry[0] = i;
               jj_expentries.add(jj_expentry);
            }
         }
         int[][] exptokseq = new int[jj_expentries.size()][];
         for (int i = 0; i < jj_expentries.size(); i++) {
            exptokseq[i] = jj_expentries.get(i);
         }
         // Each expected kind becomes a one-token sequence, reported with the current token and
         // the token image table.
         return new ParseException(token, exptokseq, tokenImage);
      }

      /** Enable tracing. */
      final static public void enable_tracing() {
      }

      /** Disable tracing. */
      final static public void disable_tracing() {
      }

}
