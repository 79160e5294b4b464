/*
 * Models a board-game player stored with JPA: it holds cash, jail state, doubles count, token,
 * current square, owned solares, estaciones and servicios, and jail-release cards. Money moves
 * only through ingreso and reintegro, which buying, selling, rent and card purchases all call, so
 * the balance can go negative and isEnBancarrota then reports it. Most setters and both money
 * methods call setChanged and then notifyObservers, so registered Observable observers hear of
 * each change. Query methods build new lists from the owned collections to decide which solares
 * can be built on, sold, mortgaged or form a full group.
 */
package galbelio;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.swing.JOptionPane;

@Entity
public class Jugador extends Observable implements Serializable {

    /**
     * Database key generated by the persistence provider; it is null until the entity is
     * persisted, and hashCode and equals depend only on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Game-level player number, separate from the database id and not used by equals or hashCode.
     */
    private int idJugador;
    private String nombre;
    private float saldo;
    private int encarcelado; // 0 = no encarcelado; > 0 --> Es número de intento
    /**
     * Count of doubles rolled, raised by incDobles and replaced through setDobles; both
     * constructors start it at zero.
     */
    private int dobles;
    /**
     * Neither constructor sets it, so it starts at the int default of zero.
     */
    private int cogeCarta;

    /**
     * Cascade ALL means saving or removing the player also saves or removes the token and the
     * current square.
     */
    @OneToOne(cascade = CascadeType.ALL)
    private Ficha ficha;

    @OneToOne(cascade=CascadeType.ALL)
    private Casilla posicion;

    /**
     * Owned solares; comprarPropiedad adds to this list and venderPropiedadA removes from it,
     * keeping it in step with each Solar's propietario.
     */
    @OneToMany(cascade = CascadeType.ALL)
    private List<Solar> solar;

    @OneToMany(cascade = CascadeType.ALL)
    private List<Servicio> servicio;

    @OneToMany(cascade = CascadeType.ALL)
    private List<Estacion> estacion;

    /**
     * Jail-release cards in order of receipt; UsarCartasalidacarcel always spends the one at index
     * 0.
     */
    @OneToMany(cascade = CascadeType.ALL)
    private List<CartaSalidaCarcel> cartasalidacarcel;

    // ------------------------------- CONSTRUCTORES --------------------------

    public Jugador()
    {
        // No-argument constructor for the persistence provider; name, token and square stay null
        // and balance and player number stay 0 until set.
        encarcelado = 0;
        solar = new ArrayList<Solar>();
        servicio = new ArrayList<Servicio>();
        estacion = new ArrayList<Estacion>();
        dobles = 0;
        cartasalidacarcel = new ArrayList<CartaSalidaCarcel>();
    }
    // Constructor
    public Jugador(int i, String nom, float saldo, Ficha f)
    {
        // Lists start empty and the jail and doubles counters at zero; the square is left null, so
        // setPosicion must run before comprar or pagarRenta.
        idJugador = i;
        nombre = nom;
        this.saldo = saldo;
        ficha = f;
        encarcelado = 0;
        solar = new ArrayList<Solar>();
        servicio = new ArrayList<Servicio>();
        estacion = new ArrayList<Estacion>();
        dobles = 0;
        cartasalidacarcel = new ArrayList<CartaSalidaCarcel>();
    }


    // ---------------------------- ACCESORES --------------------------------

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String val) {
        nombre = val;
        // setChanged must come before notifyObservers, otherwise Observable skips the
        // notification; every notifying method below uses the same pair.
        setChanged();
        notifyObservers();
    }

    public float getSaldo() {
        return saldo;
    }

    public void setSaldo(float val) {
        saldo = val;
        setChanged();
        notifyObservers();
    }
    
    public boolean tieneEfectivo(float cantidad)
    {
        // Inclusive check: a cost equal to the whole balance still counts as affordable and leaves
        // the player at exactly 0.
        return cantidad<=saldo;
    }

    public boolean isEncarcelado() {
        return encarcelado > 0;
    }
    
    public int getEncarcelado()
    {
        return encarcelado;
    }
    public void setEncarcelado(int val) {
        encarcelado = val;
        setChanged();
        notifyObservers();
    }

    public boolean isEnBancarrota() {
        // A balance of exactly 0 is not bankruptcy; only a negative one counts, such as pagarRenta
        // leaves when the rent exceeds the cash.
        return saldo < 0;
    }

    public void ingreso(float val) {
        saldo += val;
        setChanged();
        notifyObservers();

    }

    public void reintegro(float val) {
        // No funds check: charging 80 against a balance of 50 leaves -30, which isEnBancarrota
        // then reports.
        saldo -= val;
        setChanged();
        notifyObservers();
    }

    public int getIdJugador() {
        return idJugador;
    }

    public void setIdJugador(int idJugador) {
        this.idJugador = idJugador;
        setChanged();
        notifyObservers();
    }

    public Casilla getPosicion() {
        return posicion;
    }

    public void setPosicion(Casilla pos) {
        posicion = pos;
        setChanged();
        notifyObservers();
    }

    public Ficha getFicha() {
        return ficha;
    }

    public void setFicha(Ficha ficha) {
        this.ficha = ficha;
        setChanged();
        notifyObservers();
    }

    public int getNumSolares() {
        // Reads the list through getSolares, the same list the other solar methods use directly.
        return this.getSolares().size();
    }

    
    public int getNumEstaciones() {
        return estacion.size();
    }

    public int getNumServicios() {
        return servicio.size();
    }

    public List<Casilla> getTodasPropiedades() {
        // Builds a new list on each call, ordered solares, then estaciones, then servicios; adding
        // to or removing from it does not change what the player owns.
        ArrayList<Casilla> list = new ArrayList<>();
        list.addAll(solar);
        list.addAll(estacion);
        list.addAll(servicio);
        return list;
    }

    public Vector<Casilla> getTodasPropiedadesV() {
        // Same contents and order as getTodasPropiedades, but returned in a Vector.
        Vector<Casilla> list = new Vector<>();
        list.addAll(solar);
        list.addAll(estacion);
        list.addAll(servicio);
        return list;
    }

    public Solar getSolar(String propiedad) {
        // Exact, case-sensitive match on the description; returns the first match, or null when
        // the player owns no solar of that name.
        for (int i = 0; i < this.getSolares().size(); i++) {
            Solar s = this.getSolares().get(i);
            if (s.getDescripcion().compareTo(propiedad) == 0) {
                return s;
            }
        }
        return null;
    }

    public Casilla getPropiedad(String propiedad) {
        // Searches solares, estaciones and servicios in that order and returns null if no owned
        // square has that description.
        List<Casilla> propiedades = this.getTodasPropiedades();
        for (int i = 0; i < propiedades.size(); i++) {
            Casilla c = propiedades.get(i);
            if (c.getDescripcion().compareTo(propiedad) == 0) {
                return c;
            }
        }
        return null;
    }

    public boolean tieneSolar(String propiedad) {
        for (int i = 0; i < this.getSolares().size(); i++) {
            Casilla c = this.getSolares().get(i);
            if (c.getDescripcion().equals(propiedad)) {
                return true;
            }
        }
        return false;
    }

    public boolean tieneEstacion(String propiedad) {
        for (int i = 0; i < estacion.size(); i++) {
            Casilla c = estacion.get(i);
            if (c.getDescripcion().equals(propiedad)) {
                return true;
            }
        }
        return false;
    }

    public boolean tieneServicio(String propiedad) {
        for (int i = 0; i < servicio.size(); i++) {
            Casilla c = servicio.get(i);
            if (c.getDescripcion().equals(propiedad)) {
                return true;
            }
        }
        return false;
    }
    public void pagarRenta() {
        //metodo cunado se va a pagar renta, si no tiene dinero se va a bancarrota.
        //el ingreso de la renta equivale a el reintegro del jugador y viceversa
        float renta = posicion.getRenta();
        // Precondition: the current square must have an owner, since its propietario receives the
        // money and its name is printed.
        Jugador j = posicion.getPropietario();
        // When the cash falls short, the owner gets only what is left while the payer is charged
        // in full; e.g. saldo 30 and renta 50 give the owner 30 and leave the payer at -20, which
        // isEnBancarrota flags.
        if (saldo < renta) {
            j.ingreso(saldo);
            reintegro(renta);
            //nos vamos a bancarrota
        } else {
            reintegro(renta);
            j.ingreso(renta);
        }
        System.out.println("Has pagado " + posicion.getRenta() + "€ al jugador "
                + posicion.getPropietario().getNombre());
    }
    
    /**
     * Same split as pagarRenta, but the caller supplies the owner and the amount, as Servicio does
     * with its own renta; it also shows a modal dialog that blocks until it is closed.
     */
    public void pagarRentaA(Jugador j,float renta) {
        //metodo cunado se va a pagar renta, si no tiene dinero se va a bancarrota.
        //el ingreso de la renta equivale a el reintegro del jugador y viceversa
        if (saldo < renta) {
            j.ingreso(saldo);
            reintegro(renta);
            //nos vamos a bancarrota
        } else {
            j.ingreso(renta);
            reintegro(renta);
        }
        String mens = "Has pagado " + renta + "€ de renta a " + j.getNombre();
        String tit = this.getNombre();
        JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
        System.out.println("Has pagado "  + renta + "€ a " + j.getNombre());
    }

    public void comprarPropiedad(Casilla propiedad, float precio) {

        // Sets the owner first, then files the square in the list for its runtime type; a square
        // of none of the three types still gets this owner and is charged for, but goes into no
        // list.
        propiedad.setPropietario(this);
        if(propiedad instanceof Solar)
        {
            this.getSolares().add((Solar) propiedad);
        }
        if(propiedad instanceof Servicio)
        {
            servicio.add((Servicio) propiedad);
        }
        if(propiedad instanceof Estacion)
        {
            estacion.add((Estacion) propiedad);
        }
        // Charges the price without checking cash; comprar checks it beforehand, but
        // venderPropiedadA does not.
        this.reintegro(precio);
        System.out.println("Has comprado " + propiedad.getDescripcion() + " por " + precio+" €");
        String mens = "Has comprado " + propiedad.getDescripcion() + " por " + precio+" €";
        String tit = this.getNombre();
        JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
    }

    public void comprar() {

        // Buys the current square only when it has no owner and tieneEfectivo allows its price;
        // otherwise nothing happens and no message is shown.
        Casilla c = getPosicion();
        // Comprobamos si ya tiene propietario
        if ((c.getPropietario() == null) && (tieneEfectivo(c.getPrecioCompra()))) {

            if (c instanceof Solar) {
                comprarSolar((Solar) c);
            }
            if (c instanceof Estacion) {
                comprarEstacion((Estacion) c);
            }
            if (c instanceof Servicio) {
                comprarServicio((Servicio) c);
            }

        }
    }

    private void comprarSolar(Solar propiedad) {
        
        comprarPropiedad(propiedad, propiedad.getPrecioCompra());   
    }

    private void comprarEstacion(Estacion propiedad) {
        
        comprarPropiedad(propiedad, propiedad.getPrecioCompra());  
    }

    private void comprarServicio(Servicio propiedad) {
        
        comprarPropiedad(propiedad, propiedad.getPrecioCompra());
        
    }     

    public void venderPropiedadA(Casilla propiedad, float dinero, Jugador comprador) {

        // Removes the square from the seller's list before the buyer's comprarPropiedad resets its
        // owner and adds it to the buyer's list, then credits the seller; the buyer is charged
        // even when short of cash.
        if (propiedad instanceof Solar) {
            getSolares().remove(propiedad);
        }
        if (propiedad instanceof Estacion) {
            estacion.remove(propiedad);
        }
        if (propiedad instanceof Servicio) {
            servicio.remove(propiedad);
        }
        comprador.comprarPropiedad(propiedad, dinero);
        this.ingreso(dinero);
    }

    public void venderConstruccion(Solar s) {
        
        // Nothing happens for a solar this player does not own, matched by description.
        if (this.tieneSolar(s.getDescripcion()) == false) {
            return;
        }
            
        // A count of 5 stands for a hotel: selling it leaves 4 houses and refunds half the hotel
        // price. Otherwise one house goes for half the house price, e.g. 3 houses at 100 become 2
        // and pay 50; 0 houses changes nothing.
        if (s.getNCasas() == 5) {
            s.setNCasas(s.getNCasas() - 1);
            this.ingreso(s.getPrecioHotel() / 2);
        } else if (s.getNCasas() > 0) {
            s.setNCasas(s.getNCasas() - 1);
            this.ingreso(s.getPrecioCasa() / 2);
        }
    }

    public List<Solar> getSolaresConstruidos() {
        ArrayList<Solar> solaresConstruidos = new ArrayList<Solar>();
        Solar s = null;
        
        // Includes a solar when it has buildings and no associated solar has more; e.g. group
        // counts 2, 3, 3 list only the two solares with 3.
        for (int i = 0; i < solar.size(); i++) {
            s = solar.get(i);
            int maxNumCasas = 0;
            int minNumCasas = 0;

            //Obtenemos la variable maxNumCasas (maximo número de casas del grupo)
            if (s.getNCasas() > maxNumCasas) {
                maxNumCasas = s.getNCasas();
            }

            for (int j = 0; j < s.getAsociados().size(); j++) {
                if (s.getAsociados().get(j).getNCasas() > maxNumCasas) {
                    maxNumCasas = s.getAsociados().get(j).getNCasas();
                }
            }

            //Obtenemos la variable minNumCasas (mínimo numero de casas del gupo)
            minNumCasas = maxNumCasas;
            if (s.getNCasas() < minNumCasas) {
                minNumCasas = s.getNCasas();
            }

            for (int j = 0; j < s.getAsociados().size(); j++) {
                if (s.getAsociados().get(j).getNCasas() < minNumCasas) {
                    minNumCasas = s.getAsociados().get(j).getNCasas();
                }
            }

            if ((s.getNCasas() == maxNumCasas) && (s.getNCasas() > 0)) {
                solaresConstruidos.add(s);
            }
        }
        return solaresConstruidos;
    }
    
    public List<Casilla> getPropiedadesVendibles() {
        ArrayList<Casilla> propiedadesVendibles = new ArrayList<Casilla>();

        // A solar is sellable when the player lacks part of its group, or owns the whole group and
        // no solar in it has buildings; services and stations are always listed.
        for (int i = 0; i < solar.size(); i++) {
            Solar s = solar.get(i);
            boolean estanTodos = true;

            for (int j = 0; j < s.getAsociados().size(); j++) {
                if (this.tieneSolar(s.getAsociados().get(j).getDescripcion()) == false) {
                    estanTodos = false;
                }
            }

            if (estanTodos == true) {
                boolean algunoTieneCasa = false;

                if (s.getNCasas() > 0) {
                    algunoTieneCasa = true;
                }

                for (int j = 0; j < s.getAsociados().size(); j++) {
                    if (s.getAsociados().get(j).getNCasas() > 0) {
                        algunoTieneCasa = true;
                    }
                }

                if (algunoTieneCasa == false) {
                    propiedadesVendibles.add(s);
                }
            } else {
                propiedadesVendibles.add(s);
            }
        }
        
        for (int i = 0; i < servicio.size(); i++) {
            propiedadesVendibles.add(servicio.get(i));
        }

        for (int i = 0; i < estacion.size(); i++) {
            propiedadesVendibles.add(estacion.get(i));
        }

        return propiedadesVendibles;
    }

    public List<Casilla> getPropiedadesHipotecables() {
        List<Casilla> propiedadesHipotecables = new ArrayList<Casilla>();
        List<Casilla> todasPropiedades = this.getTodasPropiedades();

        // Unmortgaged properties qualify; a solar also needs zero buildings, while stations and
        // services need no further check.
        for (int i = 0; i < todasPropiedades.size(); i++) {
            if (todasPropiedades.get(i) instanceof Solar) {
                if (todasPropiedades.get(i).isHipotecada() == false) {
                    Solar s = (Solar) todasPropiedades.get(i);
                    if (s.getNCasas() == 0) {
                        propiedadesHipotecables.add(todasPropiedades.get(i));
                    }
                }
            } else {
                if (todasPropiedades.get(i).isHipotecada() == false) {
                    propiedadesHipotecables.add(todasPropiedades.get(i));
                }
            }
        }
        return propiedadesHipotecables;
    }

    public List<Casilla> getPropiedadesHipotecadas() {
        List<Casilla> propiedadesHipotecadas = new ArrayList<Casilla>();
        List<Casilla> todasPropiedades = this.getTodasPropiedades();

        // Collects every owned property whose isHipotecada is true, in solares, estaciones,
        // servicios order.
        for (int i = 0; i < todasPropiedades.size(); i++) {
            if (todasPropiedades.get(i) instanceof Solar
                    || todasPropiedades.get(i) instanceof Estacion
                    || todasPropiedades.get(i) instanceof Servicio) {
                if (todasPropiedades.get(i).isHipotecada() == true) {
                    propiedadesHipotecadas.add(todasPropiedades.get(i));
                }
            }
        }
        return propiedadesHipotecadas;
    }

    public List<Solar> getMonopolioSolares() {
        ArrayList<Solar> monopolio = new ArrayList<Solar>();

        // A solar counts when every associated solar is owned here, matched by description; a
        // solar with no associates counts on its own.
        for (int i = 0; i < solar.size(); i++) {
            Solar s = solar.get(i);
            boolean estanTodos = true;

            for (int j = 0; j < s.getAsociados().size(); j++) {
                if (this.tieneSolar(s.getAsociados().get(j).getDescripcion()) == false) {
                    estanTodos = false;
                }
            }

            if (estanTodos == true) {
                monopolio.add(s);
            }
        }
        return monopolio;
    }

    public List<Solar> getSolaresEdificables() {
        ArrayList<Solar> solaresEdificables = new ArrayList<Solar>();

        for (int i = 0; i < solar.size(); i++) {
            Solar s = solar.get(i);
            boolean estanTodos = true;

            // Building needs the whole group owned and no solar in it mortgaged; one mortgaged
            // member blocks every solar of the group.
            if (s.isHipotecada() == true) {
                estanTodos = false;
            }

            for (int j = 0; j < s.getAsociados().size(); j++) {
                if ((this.tieneSolar(s.getAsociados().get(j).getDescripcion()) == false)
                        || (s.getAsociados().get(j).isHipotecada() == true)) {
                    estanTodos = false;
                }
            }

            // Buildings go up evenly: when all counts match, any solar below 5 qualifies; when
            // they differ, only solares at the minimum do. E.g. counts 1, 2, 2 allow only the one
            // with 1, and a group all at 5 allows none.
            if (estanTodos == true) {
                int maxNumCasas = 0;
                int minNumCasas = 0;

                //Obtenemos la variable maxNumCasas (maximo número de casas del grupo)
                if (s.getNCasas() > maxNumCasas) {
                    maxNumCasas = s.getNCasas();
                }

                for (int j = 0; j < s.getAsociados().size(); j++) {
                    if (s.getAsociados().get(j).getNCasas() > maxNumCasas) {
                        maxNumCasas = s.getAsociados().get(j).getNCasas();
                    }
                }

                //Obtenemos la variable minNumCasas (mínimo numero de casas del gupo)
                minNumCasas = maxNumCasas;
                if (s.getNCasas() < minNumCasas) {
                    minNumCasas = s.getNCasas();
                }

                for (int j = 0; j < s.getAsociados().size(); j++) {
                    if (s.getAsociados().get(j).getNCasas() < minNumCasas) {
                        minNumCasas = s.getAsociados().get(j).getNCasas();
                    }
                }

                if (minNumCasas == maxNumCasas) {
                    if (s.getNCasas() != 5 && s.isHipotecada() == false) {
                        solaresEdificables.add(s);
                    }
                }

                if (minNumCasas < maxNumCasas) {
                    if (s.getNCasas() == minNumCasas) {
                        if (s.getNCasas() != 5 && s.isHipotecada() == false) {
                            solaresEdificables.add(s);
                        }
                    }
                }
            }
        }
        return solaresEdificables;
    }

    //getters y setter dobles
    public int getDobles() {
        return dobles;
    }

    public void setDobles(int dobles) {
        this.dobles = dobles;
        setChanged();
        notifyObservers();
    }
    
    public void incDobles()
     {
        // Raises the doubles count by one and notifies; resetting it goes through setDobles.
        dobles++;
        setChanged();
        notifyObservers();
     }
    
    //getters y setter coger carta
    public int getCogeCarta() {
        return cogeCarta;
    }

    public void setCogeCarta(int cogeCarta) {
        // Unlike the other setters, this one does not notify observers.
        this.cogeCarta = cogeCarta;
    }
    
    public List<Solar> getSolares() {
        return solar;
    }    
    
    //Métodos especiales de las cartas
    public void AddCartasalidacarcel(CartaSalidaCarcel c)
    {
        // Ownership is set on both sides: the card points to this player and the player's list
        // holds the card.
        c.setPropietario(this);
        cartasalidacarcel.add(c);
        setChanged();
        notifyObservers();
    }
    public void ComprarCartasalidacarcel(CartaSalidaCarcel c,float precio) 
    {
        // Same as AddCartasalidacarcel plus a charge of precio with no funds check; observers hear
        // of it through reintegro.
        c.setPropietario(this);
        cartasalidacarcel.add(c);
        this.reintegro(precio);
    }
    public void UsarCartasalidacarcel() {
        // The list must not be empty, or get(0) throws IndexOutOfBoundsException; the card loses
        // its owner and leaves the list, then the jail counter drops to 0.
        cartasalidacarcel.get(0).setPropietario(null);
        cartasalidacarcel.remove(0);
        this.setEncarcelado(0);
    }
    public Vector<CartaSalidaCarcel> getCartasalidacarcel() {
        // Returns a copy, so changes to the returned Vector leave the player's cards untouched.
        return new Vector<CartaSalidaCarcel>(cartasalidacarcel);
    }
    
    public float bienesMetalico() {
        // Sums what the player could raise: for each unmortgaged solar, its price plus half its
        // building value (half the hotel price at 5, else half of count times house price); the
        // price of each unmortgaged station and service; and the cash. E.g. a 200 solar with 2
        // houses at 100 adds 300.
        float sumaBienes = 0.0f;
        Solar propiedad;

        for (int i = 0; i < solar.size(); i++) {
            propiedad = solar.get(i);
            if (propiedad.isHipotecada() == false) {
                if (propiedad.getNCasas() == 5) {
                    sumaBienes = sumaBienes + propiedad.getPrecioHotel() / 2;
                } else {
                    sumaBienes = sumaBienes + (((propiedad.getNCasas() * propiedad.getPrecioCasa()) / 2));
                }
                sumaBienes = sumaBienes + propiedad.getPrecioCompra();
            }
        }

        for (int i = 0; i < estacion.size(); i++) {
            Estacion p = estacion.get(i);
            if (p.isHipotecada() == false) {
                sumaBienes = sumaBienes + p.getPrecioCompra();
            }
        }

        for (int i = 0; i < servicio.size(); i++) {
            Servicio p = servicio.get(i);
            if (p.isHipotecada() == false) {
                sumaBienes = sumaBienes + p.getPrecioCompra();
            }
        }
        sumaBienes = sumaBienes + saldo;
        return sumaBienes;
    }
     
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    
    @Override
    public int hashCode() {
        // The hash comes only from the database id, so it is 0 for unsaved players and changes
        // once an id is assigned.
        int hash = 0;
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Jugador)) {
            return false;
        }
        Jugador other = (Jugador) object;
        // Players are equal when both ids are null or both ids are equal; a null id never matches
        // a set one.
        if ((this.id == null && other.id != null) || (this.id != null && !this.id.equals(other.id))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        String res;
        // Returns just the name, which is null for a player made with the no-argument constructor
        // until setNombre runs.
        res = this.nombre;
        return res;
    }

}
